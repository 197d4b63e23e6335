// Stand-in for Compose code under its R8 name, written from the compose helpers' calls.
package androidx.compose.ui.platform;

/**
 * Stand-in for Compose's Android frame clock under its R8 name, handed to a frame callback.
 */
public final class l {
}
