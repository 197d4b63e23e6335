// Stand-in for Compose code under its R8 name, written from the compose helpers' calls.
package androidx.compose.runtime;

import unnamed.ComposeConstants;
import unnamed.ComposeContextImpl;
import unnamed.MutableObservableState;

/**
 * Stand-in for Compose's state factories under their R8 names: e is mutableStateOf, g is
 * rememberUpdatedState.
 */
public final class h {
    public static MutableObservableState e(Object value) {
        return new MutableObservableState(value);
    }

    public static MutableObservableState g(Object value, ComposeContextImpl composer) {
        Object held = composer.rememberedValue();
        if (held == ComposeConstants.EMPTY) {
            held = new MutableObservableState(value);
            composer.updateRememberedValue(held);
        }
        ((MutableObservableState) held).setValue(value);
        return (MutableObservableState) held;
    }
}
