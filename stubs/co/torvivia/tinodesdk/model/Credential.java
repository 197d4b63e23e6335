// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import java.io.Serializable;

/** A way to reach the account holder ("email", "tel") and, when confirming it, the code received. */
public class Credential implements Serializable {
    public String meth;
    public String val;
    public String resp;
    public boolean done;

    public Credential(String meth, String val) {
        this.meth = meth;
        this.val = val;
    }
}
