/*
 * Keeps the one socket class it reflects on, fixed at construction, so each adapter is tied to a
 * single class.
 */
package unnamed;

/**
 * A socket adapter that reaches the TLS features of a socket class by reflection.
 */
public final class ReflectiveSocketAdapter implements SocketAdapter {
    public final Class<?> socketClass;

    public ReflectiveSocketAdapter(Class<?> socketClass) {
        this.socketClass = socketClass;
    }
}
