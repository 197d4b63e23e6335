/*
 * Immutable holder of a login, a password and a signed-in flag, all set at construction.
 */
package unnamed;

/** The sign-in that registration hands on to the login screen: the login and, once, its password. */
public final class NavigationTarget {
    public final String login;
    public final String password;
    public final boolean signedIn;

    public NavigationTarget(String login, String password, boolean signedIn) {
        this.login = login;
        this.password = password;
        this.signedIn = signedIn;
    }
}
