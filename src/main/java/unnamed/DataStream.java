/*
 * A changing value with a CopyOnWriteArrayList of observers, so observers can be removed while
 * others iterate.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** A value that changes over time, with the observers that follow it. */
public final class DataStream {
    public final CopyOnWriteArrayList<DataObserver> observers = new CopyOnWriteArrayList<>();

    public void removeObserver(DataObserver observer) {
        observers.remove(observer);
    }
}
