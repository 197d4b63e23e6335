// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import java.util.Date;

/** A topic's description: when it last changed, its public card and the caller's access. */
public class Description {
    public Date updated;
    public Object pub;
    public Acs acs;
}
