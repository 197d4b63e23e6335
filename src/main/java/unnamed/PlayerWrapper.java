/*
 * Gives access to the player implementation, fixed at construction.
 */
package unnamed;

/** A media player as the app holds it: the implementation behind it. */
public final class PlayerWrapper {
    public final PlayerImpl impl;

    public PlayerWrapper(PlayerImpl impl) {
        this.impl = impl;
    }
}
