/*
 * Holds the Application it was made for; onCleared is an empty hook that subclasses override to
 * release what they hold.
 */
package unnamed;

import android.app.Application;

/**
 * State of a screen that outlives its views: kept in the host activity's ModelStore, across a
 * configuration change too, and told by onCleared when the activity is finished.
 */
public class BaseViewModel {
    public final Application application;

    public BaseViewModel(Application application) {
        this.application = application;
    }

    public void onCleared() {
    }
}
