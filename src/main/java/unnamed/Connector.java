/*
 * Holds the state of a social-service event stream: the endpoint, the listener for events, the
 * open socket, whether the stream is active, and a count of failed connections.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Keeps the social service's event stream open while active (ActionTask kind 20 opens it with
 * the access token): events go to the listener, a failed connection ends the stream.
 */
public final class Connector {
    public final SocialClient endpoint;
    public final Consumer<String> listener;
    public EventSocket socket;
    /**
     * Starts true; nothing here clears it.
     */
    public boolean active = true;
    public int failures;

    public Connector(SocialClient endpoint, Consumer<String> listener) {
        this.endpoint = endpoint;
        this.listener = listener;
    }

    public boolean isActive() {
        return active;
    }

    public void onEvent(String event) {
        listener.accept(event);
    }

    public void onConnectFailed() {
        // Only counts the failure; nothing here closes the socket or changes active.
        failures++;
    }
}
