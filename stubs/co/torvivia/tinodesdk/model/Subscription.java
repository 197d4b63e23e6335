// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

/** A member of a topic: the user, the user's access and public card. */
public class Subscription {
    public String user;
    public Acs acs;
    public Object pub;
}
