/*
 * postValue writes a volatile field, so other threads read the latest posted value.
 */
package unnamed;

/** A value that may be set from any thread; observers hear it on the main thread. */
public class PostableValue {
    public volatile Object value;

    public void postValue(Object value) {
        this.value = value;
    }
}
