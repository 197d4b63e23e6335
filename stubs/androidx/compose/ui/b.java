// Stand-in for Compose code under its R8 name, written from the compose helpers' calls.
package androidx.compose.ui;

import unnamed.ComposeContextImpl;
import unnamed.UiModifier;

/**
 * Stand-in for Compose's Modifier materialize under its R8 name: there are no composed modifiers
 * to expand, so the modifier comes back as it is.
 */
public final class b {
    public static UiModifier b(ComposeContextImpl composer, UiModifier modifier) {
        return modifier;
    }
}
