package unnamed;

/**
 * The lock the state-list records are copied under.
 */
public final class Sync {
    public static final Object LOCK = new Object();
}
