/*
 * Serves two shapes in one class: a credential record with a random id and key that round-trips
 * through JSON and checks its own format, and, through the no-argument constructor, a view
 * animation group. For the animations, start and stop use correctionAllowed as a running flag.
 * Each method casts the shared Object fields to the types of its own shape.
 */
package unnamed;

import android.util.Base64;
import android.view.View;
import android.view.animation.Interpolator;

import co.torvivia.tindroid.social.RegistrationCore;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

// The no-argument form is a set of view animations: credentialId holds the animations, created the
// duration, key the interpolator, login an optional listener, endpoint the listener given to each
// animation and correctionAllowed whether they run.
public final class RegistrationRecord {
    public final Serializable credentialId;
    public Object key;
    public Object login;
    public final Object endpoint;
    /**
     * -1 means no duration is set on the animations.
     */
    public long created = -1;
    public boolean correctionAllowed;

    public RegistrationRecord() {
        endpoint = new AnimationSetListener(this);
        credentialId = new ArrayList<>();
    }

    public static RegistrationRecord create(String login, String endpoint) throws RegistrationCore.Failure {
        // 16 random bytes give 32 lowercase hex chars and 32 bytes give 43 unpadded URL-safe
        // Base64 chars, the shapes validate demands; login must already match its pattern or
        // construction throws.
        final SecureRandom sec = new SecureRandom();
        final byte[] uidBytes = new byte[16];
        final byte[] keyBytes = new byte[32];
        sec.nextBytes(uidBytes);
        sec.nextBytes(keyBytes);
        final StringBuilder sb = new StringBuilder();
        for (byte b : uidBytes) {
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        String uid = sb.toString();
        String key = Base64.encodeToString(keyBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        return new RegistrationRecord(uid, key, login, endpoint, System.currentTimeMillis(), false);
    }

    public RegistrationRecord(String credentialId, String key, String login, String endpoint,
                       long created, boolean correctionAllowed) throws RegistrationCore.Failure {
        this.credentialId = credentialId;
        this.key = key;
        this.login = login;
        this.endpoint = endpoint;
        this.created = created;
        this.correctionAllowed = correctionAllowed;
        // The endpoint is checked against itself, which always passes, so here only the formats
        // and a positive time are enforced.
        validate(endpoint);
    }

    public static RegistrationRecord fromJson(String endpoint, JSONObject jr) throws RegistrationCore.Failure, JSONException {
        // correctionAllowed may be absent or true; any other value, including false, fails, and
        // the flag is set only when the key is present.
        if (jr.has("correctionAllowed")) {
            Object value = jr.opt("correctionAllowed");
            if (!Boolean.TRUE.equals(value)) {
                throw FailureFactory.newFailure();
            }
        }
        RegistrationRecord record = new RegistrationRecord(jr.getString("id"), jr.getString("key"),
                jr.getString("login"), jr.getString("endpoint"),
                jr.getLong("created"), jr.has("correctionAllowed"));
        record.validate(endpoint);
        return record;
    }

    public JSONObject toJson() throws JSONException {
        // A false flag is put as null, which JSONObject.put treats as removing the key, so the
        // output matches what fromJson accepts.
        return new JSONObject()
                .put("id", (String) credentialId)
                .put("key", (String) key)
                .put("login", (String) login)
                .put("endpoint", (String) endpoint)
                .put("created", created)
                .put("correctionAllowed",
                        correctionAllowed ? Boolean.TRUE : null);
    }

    public boolean sameAs(RegistrationRecord other) {
        return other != null && ((String) credentialId).equals((String) other.credentialId)
                && ((String) this.key).equals((String) other.key)
                && ((String) endpoint).equals((String) other.endpoint)
                && ((String) login).equals((String) other.login)
                && created == other.created && correctionAllowed == other.correctionAllowed;
    }

    public void validate(String expectedEndpoint) throws RegistrationCore.Failure {
        // Login must be a lowercase letter followed by 3 to 23 lowercase letters, digits or
        // underscores, so 4 to 24 chars; created must be positive.
        if (!((String) endpoint).equals(expectedEndpoint) ||
                !((String) credentialId).matches("[0-9a-f]{32}") ||
                !((String) key).matches("[A-Za-z0-9_-]{43}") ||
                !((String) login).matches("[a-z][a-z0-9_]{3,23}") ||
                created <= 0) {
            throw FailureFactory.newFailure();
        }
    }

    public void start() {
        // Does nothing while already running.
        if (correctionAllowed) {
            return;
        }
        for (Object o : (ArrayList) credentialId) {
            ViewAnimationHandle w = (ViewAnimationHandle) o;
            // Here created is the duration; the default -1 leaves each animation's own duration.
            if (created >= 0) {
                w.setDuration(created);
            }
            if ((Interpolator) key != null) {
                View view = (View) w.viewRef.get();
                if (view != null) {
                    view.animate()
                            .setInterpolator((Interpolator) key);
                }
            }

            // A non-null login only enables listening; the listener installed is always endpoint,
            // built from this group in the constructor.
            if ((ViewAnimationListener) login != null) {
                w.setListener((AnimationSetListener) endpoint);
            }

            // viewRef can yield null, in which case nothing is started for that handle.
            View v = (View) w.viewRef.get();
            if (v != null) {
                v.animate().start();
            }
        }
        correctionAllowed = true;
    }

    /**
     * Cancels every animation and clears the flag so start can run again.
     */
    public void stop() {
        if (!correctionAllowed) {
            return;
        }
        for (Object w : (ArrayList) credentialId) {
            ((ViewAnimationHandle) w).cancel();
        }
        correctionAllowed = false;
    }
}
