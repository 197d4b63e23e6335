/*
 * Supplies a factory that ignores the activity and builds models by reflection, and extras that
 * carry the activity's application; create is the factory's body.
 */
package unnamed;

/**
 * The factory and extras a host activity's view models are made with: a view model is built
 * through its (Application) constructor, or its no-argument one.
 */
public final class ModelDefaults {
    private ModelDefaults() {
    }

    public static ModelFactory defaultFactory(HostActivity activity) {
        return ModelDefaults::create;
    }

    public static ModelExtras defaultExtras(HostActivity activity) {
        return new ModelExtras(activity.getApplication());
    }

    public static BaseViewModel create(ModelClassRef modelClass, ModelExtras extras) {
        try {
            // getConstructor sees only public constructors; without a public (Application) one,
            // create falls back to the public no-argument one.
            try {
                return (BaseViewModel) modelClass.type.getConstructor(android.app.Application.class).newInstance(extras.application);
            } catch (NoSuchMethodException e) {
                return (BaseViewModel) modelClass.type.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            // Any other reflective failure, such as a missing no-argument constructor, is rethrown
            // unchecked with the class named.
            throw new RuntimeException("Cannot create an instance of " + modelClass.type, e);
        }
    }
}
