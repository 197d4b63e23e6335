/*
 * Connects to the event stream, sending the token as a bearer header, and hands each text frame to
 * the connector. When this socket closes while it is still the connector's current one, it tells
 * the connector the connection failed. prepare must be called before open, because headers go out
 * with the handshake.
 */
package unnamed;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The social service's event stream for a Connector: a WebSocket authorised by the access token.
 * Each event text goes to the connector; a closed stream is a failed connection.
 */
public final class EventSocket extends WebSocketClient {
    public final Connector connector;
    public final String token;

    public EventSocket(Connector connector, URI uri, Draft draft, String token) {
        super(uri, draft);
        this.connector = connector;
        this.token = token;
    }

    /** Sets the bearer token on the handshake. */
    public void prepare() {
        addHeader("Authorization", "Bearer " + token);
    }

    public void open() {
        // connect returns at once; the handshake runs on the client's own thread and ends in
        // onOpen or onClose.
        connect();
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        connector.onEvent(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // A socket that has been replaced closes silently, so its late close neither clears the
        // newer socket nor reports a failure for it.
        if (connector.socket == this) {
            connector.socket = null;
            connector.onConnectFailed();
        }
    }

    @Override
    public void onError(Exception e) {
        // onClose follows.
    }
}
