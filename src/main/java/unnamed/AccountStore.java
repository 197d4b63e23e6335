/*
 * Stores at most one pending registration record as JSON under one key in private shared
 * preferences, and reads it back into a RegistrationRecord tied to the service base URL. Every
 * read and write runs under the static LOCK, so no two stores in the process can interleave a
 * check with a write. reload writes and then reads inside one held lock, so the caller gets the
 * record back exactly as it parses from storage.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import co.torvivia.tindroid.social.RegistrationCore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the one pending registration record of a registration service on the device, so that its
 * result can still be queried after the app is restarted.
 */
public final class AccountStore {
    /** Held while a record is checked and stored, so that only one can exist. */
    public static final Object LOCK = new Object();

    public final SharedPreferences preferences;
    /** The registration service's base URL: a stored record must name it as its endpoint. */
    public final String storeKey;

    public AccountStore(Application app, String storeKey) {
        // All instances share one preferences file and one key, so stores with different base URLs
        // still hold a single record between them.
        this.preferences = app.getSharedPreferences("nihaoya.registration", Context.MODE_PRIVATE);
        this.storeKey = storeKey;
    }

    /** The stored record, or null when there is none. */
    public RegistrationRecord getCurrent() throws RegistrationCore.Failure, JSONException {
        synchronized (LOCK) {
            String stored = preferences.getString("pending", null);
            // fromJson is given storeKey to match the record against this service; its Failure, or
            // a JSONException from unreadable data, goes to the caller.
            return stored == null ? null : RegistrationRecord.fromJson(storeKey, new JSONObject(stored));
        }
    }

    public void persist(RegistrationRecord record) throws RegistrationCore.Failure, JSONException {
        synchronized (LOCK) {
            // commit writes synchronously and reports whether it worked, so a failed write becomes
            // a Failure instead of a silently lost record.
            if (!preferences.edit().putString("pending", record.toJson().toString()).commit()) {
                throw new RegistrationCore.Failure("无法在本机保存注册恢复记录。");
            }
        }
    }

    /** Stores the record again and gives it back as the store now holds it. */
    public RegistrationRecord reload(RegistrationRecord record) throws RegistrationCore.Failure, JSONException {
        synchronized (LOCK) {
            // Java monitors are reentrant, so the synchronized blocks nested inside persist and
            // getCurrent don't deadlock on LOCK.
            persist(record);
            return getCurrent();
        }
    }
}
