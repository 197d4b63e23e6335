/*
 * Base for API clients built from a ClientHolder. The constructor hands the context, looper,
 * shared settings instance and the wrapped callbacks to ClientBase, then keeps the holder's scope
 * set. getAccount and getExecutor return null, and getScopes returns the kept set.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ScopedClientSettings extends ClientBase {

    public final Set impliedScopes;

    public ScopedClientSettings(Context context, Looper looper, int type, ClientHolder clientHolder, ConnectionCallbacks callbacks, ConnectionFailedListener failedListener) {
        // The callbacks and the failure listener pass through Preconditions.checkNotNull before they are
        // wrapped.
        super(context, looper, SettingsProvider.getInstance(context), ApiRegistry.INSTANCE, type, new ConnectionCallbacksWrapper(Preconditions.checkNotNull(callbacks)), new FailedListenerWrapper(Preconditions.checkNotNull(failedListener)), (String) clientHolder.clientName);

        // The holder's scopes field is cast to a Set, so a value of any other type fails here with
        // ClassCastException.
        Set set = (Set) clientHolder.scopes;
        for (Scope next : (Set<Scope>) set) {
            if (!set.contains(next)) {
                Preconditions.fail("Expanding scopes is not permitted, use implied scopes instead");
                throw null;
            }
        }
        // The client's scopes are exactly the holder's set, and getScopes() returns that same set.
        impliedScopes = set;
    }

    @Override
    public final Account getAccount() {
        return null;
    }

    @Override
    public final Executor getExecutor() {
        return null;
    }

    @Override
    public final Set getScopes() {
        return impliedScopes;
    }
}
