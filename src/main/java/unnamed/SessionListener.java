/*
 * A callback pair for a session's owner; onStream may throw IOException, which its caller has to
 * handle.
 */
package unnamed;

import java.io.IOException;

/** What the owner of an {@link Http2Session} is told: streams the peer opens, and its settings. */
public interface SessionListener {
    void onStream(StreamState stream) throws IOException;

    void onSettings(Http2Session session, SettingsFrame settings);
}
