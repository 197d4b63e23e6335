/*
 * Immutable carrier of the Application handed to factories; ModelDefaults fills it from the host
 * activity.
 */
package unnamed;

import android.app.Application;

/**
 * What a ModelFactory may hand to a new view model: the application.
 */
public final class ModelExtras {
    public final Application application;

    public ModelExtras(Application application) {
        this.application = application;
    }
}
