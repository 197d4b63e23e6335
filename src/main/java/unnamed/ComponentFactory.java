/*
 * Builds a component from the components a ClientHolder holds.
 */
package unnamed;

/**
 * Makes a component from the components a client holds.
 */
public interface ComponentFactory {
    Object provideExecutor(ClientHolder clientHolder);
}
