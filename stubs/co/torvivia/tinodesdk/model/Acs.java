// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

/**
 * Access mode of a user in a topic: what the user wants and what the topic gives, one letter a right
 * (J join, R read, W write, P presence, A approve, S share, D delete, O owner). A right holds when both have it.
 */
public class Acs {
    private final String want;
    private final String given;

    public Acs(String want, String given) {
        this.want = want == null ? "" : want;
        this.given = given == null ? "" : given;
    }

    public String getGiven() {
        return given;
    }

    public boolean isDeleter() {
        return has('D');
    }

    public boolean isOwner() {
        return has('O');
    }

    /** Approvers and owners manage members. */
    public boolean isManager() {
        return has('A') || has('O');
    }

    private boolean has(char right) {
        return want.indexOf(right) >= 0 && given.indexOf(right) >= 0;
    }
}
