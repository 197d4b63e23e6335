package androidx.compose.ui.platform;

/**
 * Stand-in for Compose's Android frame clock under its R8 name, handed to a frame callback.
 */
public final class l {
}
