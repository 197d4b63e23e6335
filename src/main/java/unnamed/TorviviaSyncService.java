/*
 * Static hooks: one reports a failed token sign-in as no login, and the other asks Android to sync
 * an account's contacts right away.
 */
package unnamed;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

/** The contacts sync of the signed-in account, and the end of a background sign-in. */
public final class TorviviaSyncService {
    private TorviviaSyncService() {
    }

    /** The saved token gave no sign-in: that attempt is over, the user signs in by password. */
    public static void onAuthTokenFetchFailure(Context context) {
        // The context is not read; null marks that this attempt produced no login.
        AppConfig.notifyLogin(null);
    }

    /** Asks for a contacts sync of the account now. */
    public static void startSync(Account account) {
        Bundle extras = new Bundle();
        // MANUAL makes the sync run even when automatic sync is off, and EXPEDITED puts it ahead
        // of the syncs already queued.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(account, "com.android.contacts", extras);
    }
}
