/*
 * Sets up at process start what the rest of the app reads statically: this instance in app, used
 * by the host-name and URL getters, and the chat client in AppConfig. The client gets a factory
 * that makes a ContactTopic for P2P topic names and a ChatTopic for every other name, with VxCard
 * as its card class. When the device already holds an account of the app's type, the first one
 * signs in on its own thread.
 */
package co.torvivia.tindroid;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.provider.ContactsContract;

import chat.nihaoya.app.R;

import co.torvivia.tindroid.media.VxCard;
import co.torvivia.tinodesdk.Topic;
import co.torvivia.tinodesdk.Torvivia;

import unnamed.AccountUtils;
import unnamed.ActionTask;
import unnamed.AppConfig;
import unnamed.ChatTopic;
import unnamed.ContactTopic;
import unnamed.TorviviaSyncService;

/** The application: creates the chat client that the whole app shares through AppConfig. */
public class TindroidApp extends Application {
    private static TindroidApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else; the static getters below need onCreate to have run.
        app = this;
        AppConfig.setTorvivia(new Torvivia((client, name) -> Topic.typeOf(name) == Topic.TopicType.P2P
                ? new ContactTopic(client, name) : new ChatTopic(client, name), VxCard.class));
        // The device account of an earlier sign-in signs in again in the background with its saved token.
        Account[] saved = AccountManager.get(this).getAccountsByType(AccountUtils.ACCOUNT_TYPE);
        // Only saved[0] is used when there are several accounts; the sign-in runs on a new thread,
        // apart from the main thread.
        if (saved.length > 0) new Thread(new ActionTask(28, this, saved[0].name)).start();
    }

    /** A background sign-in with the device account worked: its contacts are synced on each change. */
    public static void onAccountLoggedIn(Context context, Account account) {
        // Watches the whole contacts tree, including descendants, with no handler, and starts a
        // sync for this account on every change.
        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        TorviviaSyncService.startSync(account);
                    }
                });
    }

    /** The chat server used when pref_hostName is unset: the system property chat.host, else default_host_name. */
    public static String getDefaultHostName() {
        // When the JVM property chat.host is set, its value wins over the resource.
        return System.getProperty("chat.host", app.getString(R.string.default_host_name));
    }

    /** The invite registration service's base URL, from the setting registration_base_url. */
    public static String getRegistrationBaseUrl() {
        return app.getString(R.string.registration_base_url);
    }
}
