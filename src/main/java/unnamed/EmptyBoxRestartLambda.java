/*
 * Used as a restart function: when the runtime calls it with a composer, it composes the empty box
 * again with the modifier and flags it captured.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reruns LayoutCompositionHelper.emptyBox with its modifier and flags. Kind 0 is the only one.
 */
public final class EmptyBoxRestartLambda implements Function2 {
    public final int flags;
    public final int kind;
    public final UiModifier modifier;

    public EmptyBoxRestartLambda(int flags, int kind, UiModifier modifier) {
        this.flags = flags;
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The changed argument is ignored, and the captured flags are passed with their lowest bit
        // set. composer must be a ComposeContext, or the cast throws.
        LayoutCompositionHelper.emptyBox(modifier, (ComposeContext) composer, flags | 1);
        return Unit.INSTANCE;
    }
}
