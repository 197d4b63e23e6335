/*
 * Maps the four steps of ActionMode.Callback onto message-selection methods through default
 * methods, so an implementer writes only the four named ones.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/** The message list's selection action mode, under the names the app gives its steps. */
public interface ActionModeCallback extends ActionMode.Callback {
    boolean onMessageActionCreate(ActionMode mode, Menu menu);

    boolean onMessageActionPrepare(ActionMode mode, Menu menu);

    boolean onMessageActionSelected(ActionMode mode, MenuItem item);

    /**
     * Called whenever the mode ends, including when the back button ends it, so the selection is
     * cleared there.
     */
    void clearSelection(ActionMode mode);

    @Override
    default boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The result is passed through unchanged: false from onMessageActionCreate aborts the
        // action mode.
        return onMessageActionCreate(mode, menu);
    }

    @Override
    default boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return onMessageActionPrepare(mode, menu);
    }

    @Override
    default boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return onMessageActionSelected(mode, item);
    }

    @Override
    default void onDestroyActionMode(ActionMode mode) {
        clearSelection(mode);
    }
}
