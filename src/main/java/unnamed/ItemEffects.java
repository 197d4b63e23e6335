/*
 * Keeps an item's leave callback in the composer: the current remembered value is read and set
 * aside, then onLeave is stored in its place through updateRememberedValue.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Compose's DisposableEffect for one keyed item: the effect is kept in the item's slot, and the
 * runtime runs it when the item leaves the composition.
 */
public final class ItemEffects {
    public static void trackItem(Object key, List items, Function0 onLeave, ComposeContextImpl composer) {
        composer.rememberedValue();
        composer.updateRememberedValue(onLeave);
    }
}
