/*
 * The single method c receives an index together with its value.
 */
package unnamed;

/** Gets a value under an index, on the thread a task is posted to. */
public interface Callbacks {
    void c(int index, Object value);
}
