/*
 * Parses a registration reply into status, message, token and payload, and copies the correction
 * flag onto the record when the status is failed.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The registration service's answer for a record: status completed, failed or pending, the
 * message, and on completion the chat token and the account payload.
 */
public final class RegistrationResult {
    public final String status;
    public final String message;
    public final String token;
    public final JSONObject payload;

    public RegistrationResult(JSONObject json, RegistrationRecord record) {
        status = json.optString("status");
        // optString gives an empty string for a missing key, so a reply without a status never
        // counts as failed.
        message = json.optString("message");
        // isNull is true for a missing key as well as for a JSON null, so either yields a null
        // token.
        token = json.isNull("token") ? null : json.optString("token");
        payload = json.optJSONObject("payload");
        // A failure the service lets the user correct marks the record, which the model then
        // stores again, so the correction is still offered after a restart.
        if ("failed".equals(status)) {
            record.correctionAllowed = json.optBoolean("correction_allowed");
        }
    }
}
