/*
 * RecordCallback implements this: a non-null failure goes to the model's error path and the
 * response is ignored.
 */
package unnamed;

import co.torvivia.tindroid.social.RegistrationCore;

import org.json.JSONObject;

/** Hears the outcome of a registration request on the main thread: the reply, or the failure. */
public interface RegistrationListener {
    void onResult(JSONObject response, RegistrationCore.Failure failure);
}
