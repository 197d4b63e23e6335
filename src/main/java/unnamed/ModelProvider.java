/*
 * get reads the store's map and reuses an entry of the requested class; otherwise it creates a
 * model, stores it and returns it.
 */
package unnamed;

/**
 * Looks a view model up in a store by key, making and keeping it on first use, so every caller
 * asking with the same key gets the same instance.
 */
public final class ModelProvider {
    public final ModelStore store;
    public final ModelFactory factory;
    public final ModelExtras extras;

    public ModelProvider(ModelStore store, ModelFactory factory, ModelExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public BaseViewModel get(ModelClassRef modelClass, String key) {
        BaseViewModel model = store.models.get(key);
        // isInstance is false for null, so a missing key also goes on to creation.
        if (modelClass.type.isInstance(model)) return model;
        model = factory.create(modelClass, extras);
        BaseViewModel replaced = store.models.put(key, model);
        // A model of another class kept under the same key is replaced, and the replaced model is
        // cleared.
        if (replaced != null) replaced.onCleared();
        return model;
    }
}
