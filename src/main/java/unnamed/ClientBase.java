/*
 * Stores a client's context, looper, settings, registry, type, callback wrappers and name in final
 * fields set once, and asks subclasses for the account, executor and scopes through abstract
 * getters so each kind of client supplies its own.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Plain stand-in for the GMS client base: it keeps what a client is built with; no Play
 * services connection is made here. Subclasses name the account, the executor and the scopes.
 */
public abstract class ClientBase {
    public final Context context;
    public final Looper looper;
    public final SettingsProvider settings;
    public final ApiRegistry registry;
    public final int type;
    public final ConnectionCallbacksWrapper callbacks;
    public final FailedListenerWrapper failedListener;
    public final String clientName;

    /**
     * Every argument is stored as given, without checks, so a null is kept and surfaces only where
     * that field is used.
     */
    public ClientBase(Context context, Looper looper, SettingsProvider settings, ApiRegistry registry, int type,
            ConnectionCallbacksWrapper callbacks, FailedListenerWrapper failedListener, String clientName) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.registry = registry;
        this.type = type;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.clientName = clientName;
    }

    public abstract Account getAccount();

    public abstract Executor getExecutor();

    public abstract Set getScopes();
}
