package androidx.compose.ui.node;

/**
 * Stand-in for Compose's LayoutNode under its R8 name, as a listener receives it.
 */
public final class m {
}
