/*
 * delegate is final, so every forwarded value goes to the one MutableObservableState given at
 * construction.
 */
package unnamed;

/** Forwards the values it is given into a state. */
public final class ProxyHolder {
    public final MutableObservableState delegate;

    public ProxyHolder(MutableObservableState delegate) {
        this.delegate = delegate;
    }
}
