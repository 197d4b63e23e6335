/*
 * Callback for two steps of an invite registration flow, chosen by kind. Kind 0 checks a
 * capability response for protocol version 1, registration enabled, and password limits of exactly
 * 10 and 128. If all match, it posts a "check" request with the model's invite code, and the reply
 * comes back to a kind 1 callback. Any other kind, on success, clears the busy flag and the error,
 * switches the model to "details" mode and notifies its listener. A failure in either step goes to
 * the model's onError.
 */
package unnamed;

import co.torvivia.tindroid.RegistrationModel;
import co.torvivia.tindroid.social.RegistrationCore;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class RegistrationCallback implements RegistrationListener {
    public final int kind;
    public final RegistrationModel model;

    public RegistrationCallback(RegistrationModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final void onResult(JSONObject response, RegistrationCore.Failure failure) {
        switch (this.kind) {
            case 0:
                if (failure != null) {
                    this.model.onError(failure);
                    return;
                } else {
                    RegistrationModel registrationModel = this.model;
                    registrationModel.getClass();
                    // Each check must match exactly, and a missing key reads as 0 through optInt
                    // and so rejects.
                    if (response.optInt("protocol_version") == 1 && Boolean.TRUE.equals(response.opt("enabled"))
                            && response.optInt("password_min_length") == 10 && response.optInt("password_max_length") == 128) {
                        try {
                            RegistrationRequest registrationRequest = registrationModel.worker;
                            JSONObject params = new JSONObject().put("code", registrationModel.inviteCode);
                            RegistrationCallback callback = new RegistrationCallback(registrationModel, 1);
                            ((ExecutorService) registrationRequest.executor).execute(new MultiTaskRunnable(registrationRequest, "check", null, params, callback, 4));
                        } catch (Exception e) {
                            registrationModel.onError(e);
                        }
                    } else {
                        // A user-facing message reports that invite registration is not open yet.
                        registrationModel.onError(new RegistrationCore.Failure("受邀注册暂未开放，请稍后再试或联系管理员。"));
                    }
                }
                return;
            default:
                if (failure != null) {
                    this.model.onError(failure);
                    return;
                }
                RegistrationModel registrationModel2 = this.model;
                registrationModel2.busy = false;
                registrationModel2.errorMessage = "";
                registrationModel2.mode = "details";
                registrationModel2.notifyListener();
                return;
        }
    }
}
