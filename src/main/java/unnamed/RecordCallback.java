/*
 * Routes a registration reply to the model: a failure goes to onError, and a success goes to
 * applyResult with the record the request was sent for.
 */
package unnamed;

import co.torvivia.tindroid.RegistrationModel;
import co.torvivia.tindroid.social.RegistrationCore;

import org.json.JSONObject;

/** kind 1: hands the registration reply for the record it was sent under to the model. */
public final class RecordCallback implements RegistrationListener {
    public final RegistrationModel model;
    public final RegistrationRecord record;
    public final int kind;

    public RecordCallback(RegistrationModel model, RegistrationRecord record, int kind) {
        this.model = model;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void onResult(JSONObject response, RegistrationCore.Failure failure) {
        // A non-null failure takes precedence, and any response that came with it is ignored.
        if (failure != null) {
            model.onError(failure);
        } else {
            model.applyResult(response, record);
        }
    }
}
