/*
 * set chooses one of two routes by the running SDK. From minSdk on, it calls the view's
 * setStateDescription. Before that, it stores the value under tagKey and raises an accessibility
 * content-change event itself.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.Objects;

/**
 * An accessibility property of a view: set through the platform from minSdk on, and kept in a
 * view tag before; kind says which (2: the state description).
 */
public final class ViewTagProperty {
    public final int tagKey;
    public final Class type;
    public final int contentChangeType;
    public final int minSdk;
    public final int kind;

    public ViewTagProperty(int tagKey, Class type, int contentChangeType, int minSdk, int kind) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.minSdk = minSdk;
        this.kind = kind;
    }

    public void set(View view, Object value) {
        if (Build.VERSION.SDK_INT >= minSdk) {
            // Kind 2, the only one made.
            view.setStateDescription((CharSequence) value);
            return;
        }
        // Objects.equals also matches null to null, so an unchanged value, null included, stores
        // nothing and sends no event. For example, setting the same text twice sends one event.
        if (!Objects.equals(view.getTag(tagKey), value)) {
            view.setTag(tagKey, value);
            // Accessibility services learn of the change as the platform would tell them.
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            // The event carries contentChangeType exactly as given to the constructor, which tells
            // services what kind of content changed.
            event.setContentChangeTypes(contentChangeType);
            view.sendAccessibilityEventUnchecked(event);
        }
    }
}
