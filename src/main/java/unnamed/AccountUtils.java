package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;

/** The app's device accounts (type chat.nihaoya.account). */
public final class AccountUtils {
    public static final String ACCOUNT_TYPE = "chat.nihaoya.account";

    private AccountUtils() {
    }

    /** The account with the name, or null when there is none or accounts can't be read. */
    public static Account findAccount(AccountManager am, String name) {
        try {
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
}
