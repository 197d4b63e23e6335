/*
 * A single-method interface, so a lambda can receive a request's outcome.
 */
package unnamed;

import co.torvivia.tindroid.social.SocialApi;

import org.json.JSONObject;

/** Receives a social request's outcome on the main thread: the reply's data, or the failure. */
public interface SocialReplyCallback {
    void onResult(JSONObject data, SocialApi.Failure failure);
}
