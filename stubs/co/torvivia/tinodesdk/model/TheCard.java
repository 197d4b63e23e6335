// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

import java.io.Serializable;
import java.util.Objects;

/** The public card of a user or group. */
public class TheCard implements Mergeable, Serializable {
    public String fn;

    @Override
    public boolean merge(Mergeable other) {
        if (!(other instanceof TheCard) || ((TheCard) other).fn == null || Objects.equals(fn, ((TheCard) other).fn)) {
            return false;
        }
        fn = ((TheCard) other).fn;
        return true;
    }
}
