/*
 * clear calls onCleared on every model it holds, then empties the map.
 */
package unnamed;

import java.util.HashMap;

/**
 * The view models of one host activity, by key.
 */
public final class ModelStore {
    public final HashMap<String, BaseViewModel> models = new HashMap<>();

    public void clear() {
        for (BaseViewModel model : models.values()) model.onCleared();
        models.clear();
    }
}
