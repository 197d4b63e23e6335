/*
 * Finds and saves the app's device account through AccountManager. saveAccount keeps only one
 * account of this type and then stores the client's token and expiry on it. Both methods treat a
 * SecurityException as no access: find returns null, and save logs the error and stops.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

/** The app's device accounts (type chat.nihaoya.account). */
public final class AccountUtils {
    public static final String ACCOUNT_TYPE = "chat.nihaoya.account";

    private AccountUtils() {
    }

    /** The account with the name, or null when there is none or accounts can't be read. */
    public static Account findAccount(AccountManager am, String name) {
        try {
            // Matches on the exact name, and the first match wins.
            for (Account account : am.getAccountsByType(ACCOUNT_TYPE)) {
                if (account.name.equals(name)) {
                    return account;
                }
            }
        } catch (SecurityException e) {
            // No permission to read accounts: as if there were none.
        }
        return null;
    }

    /**
     * Keeps the signed-in account on the device, named by its uid, with the session's token and
     * expiry under the names that the background sign-in (ActionTask 28) reads at the next start.
     */
    public static void saveAccount(Context context, co.torvivia.tinodesdk.h client) {
        AccountManager am = AccountManager.get(context);
        // The account is named after client.A.
        Account account = new Account(client.A, ACCOUNT_TYPE);
        try {
            // The app starts with the first account of its type: only the last one signed in stays.
            for (Account other : am.getAccountsByType(ACCOUNT_TYPE)) {
                // Every other account of this type is removed, so that the app's start finds this
                // one first.
                if (!other.equals(account)) {
                    am.removeAccountExplicitly(other);
                }
            }
            // The return value is ignored, so an account that already exists still gets the token
            // and expiry below.
            am.addAccountExplicitly(account, null, null);
            am.setAuthToken(account, "co.torvivia.token", client.B);
            // The value of client.C.getTime() is stored as decimal text, because user data holds
            // only strings.
            am.setUserData(account, "co.torvivia.token_expires", String.valueOf(client.C.getTime()));
        } catch (SecurityException e) {
            Log.e("TindroidApp", "Unable to access android account", e);
        }
    }
}
