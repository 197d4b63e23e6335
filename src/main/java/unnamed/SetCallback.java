package unnamed;

import java.util.Set;

/** Callback that receives a set. */
public interface SetCallback {
    /**
     * @param arg Argument to be consumed by callback.
     */
    void accept(Set arg);
}
