package androidx.compose.runtime;

import unnamed.ComposeConstants;
import unnamed.ComposeContextImpl;
import unnamed.StateHolder;

/**
 * Stand-in for Compose's state factories under their R8 names: e is mutableStateOf, g is
 * rememberUpdatedState.
 */
public final class h {
    public static StateHolder e(Object value) {
        return new StateHolder(value);
    }

    public static StateHolder g(Object value, ComposeContextImpl composer) {
        Object held = composer.rememberedValue();
        if (held == ComposeConstants.EMPTY) {
            held = new StateHolder(value);
            composer.updateRememberedValue(held);
        }
        ((StateHolder) held).setValue(value);
        return (StateHolder) held;
    }
}
