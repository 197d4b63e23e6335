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
        // The callbacks and the failure listener pass through Preconditions.h before they are
        // wrapped.
        super(context, looper, SettingsProvider.a(context), ApiRegistry.e, type, new ConnectionCallbacksWrapper(Preconditions.h(callbacks)), new FailedListenerWrapper(Preconditions.h(failedListener)), (String) clientHolder.d);

        Set set = (Set) clientHolder.b;
        for (Scope next : (Set<Scope>) set) {
            if (!set.contains(next)) {
                Logs.l("Expanding scopes is not permitted, use implied scopes instead");
                throw null;
            }
        }
        // The client's scopes are exactly the holder's set, and k() returns that same set.
        impliedScopes = set;
    }

    @Override
    public final Account e() {
        // No account is supplied.
        return null;
    }

    @Override
    public final Executor g() {
        // No executor is supplied.
        return null;
    }

    @Override
    public final Set k() {
        return impliedScopes;
    }
}
