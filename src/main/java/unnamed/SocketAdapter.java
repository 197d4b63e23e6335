package unnamed;

/**
 * Adapts the TLS features of one kind of SSL socket.
 */
public interface SocketAdapter {
}
