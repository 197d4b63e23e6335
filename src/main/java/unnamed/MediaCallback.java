/*
 * A single-method callback whose two arguments carry the downloaded bytes and the API failure.
 */
package unnamed;

import co.torvivia.tindroid.social.SocialApi;

/** Receives a downloaded social image on the main thread: its JPEG bytes, or the failure. */
public interface MediaCallback {
    void onMedia(byte[] jpeg, SocialApi.Failure failure);
}
