/*
 * Stores the settings screen untyped, exactly as given, with no checks.
 */
package unnamed;

/** Holds the topic settings screen a subscriber is shown on (ActionTask's last kind). */
public final class TopicSettingsHolder {
    public final Object fragment;

    public TopicSettingsHolder(Object fragment) {
        this.fragment = fragment;
    }
}
