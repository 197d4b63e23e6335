/*
 * Single-method contract that gets an event's data together with a Callback.
 */
package unnamed;

public interface ResultListener {
  public void onEvent(Object data, Callback callback);
}
