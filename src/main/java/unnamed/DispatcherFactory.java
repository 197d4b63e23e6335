/*
 * Holds only the kind number that tells its dispatchers apart; nothing else is kept.
 */
package unnamed;

/**
 * Makes dispatchers of one kind.
 */
public final class DispatcherFactory {
    public final int kind;

    public DispatcherFactory(int kind) {
        this.kind = kind;
    }
}
