/*
 * A single-method factory, so ModelDefaults can supply one as a method reference.
 */
package unnamed;

/**
 * Makes a view model of the given class when a ModelStore has none under the asked key.
 */
public interface ModelFactory {
    BaseViewModel create(ModelClassRef modelClass, ModelExtras extras);
}
