/*
 * Provider that also returns the current Session.
 */
package unnamed;

public interface SessionProvider extends BaseProvider {

    Session getSession();
}
