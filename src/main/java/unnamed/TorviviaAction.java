/*
 * A success callback chained after a connect step: when the connect result arrives, it starts a
 * basic-scheme sign-in and returns that sign-in's pending result, so the chain goes on with it.
 */
package unnamed;

import co.torvivia.tinodesdk.Torvivia;
import co.torvivia.tinodesdk.f;
import co.torvivia.tinodesdk.model.AuthScheme;
import co.torvivia.tinodesdk.model.ServerMessage;

/** kind 1: once connected, signs in with the login and password (basic scheme). */
public final class TorviviaAction implements f.SuccessListener {
    public final Torvivia torvivia;
    public final int kind;
    public final String login;
    public final String password;

    public TorviviaAction(Torvivia torvivia, int kind, String login, String password) {
        this.torvivia = torvivia;
        this.kind = kind;
        this.login = login;
        this.password = password;
    }

    @Override
    public f onSuccess(ServerMessage result) {
        // The ServerMessage is not read and the kind is never checked, so every instance signs in
        // the same way.
        return torvivia.A("basic", AuthScheme.encodeBasicToken(login, password), null);
    }
}
