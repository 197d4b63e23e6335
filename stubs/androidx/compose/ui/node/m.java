// Stand-in for Compose code under its R8 name, written from the compose helpers' calls.
package androidx.compose.ui.node;

/**
 * Stand-in for Compose's LayoutNode under its R8 name, as a listener receives it.
 */
public final class m {
}
