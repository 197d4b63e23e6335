package unnamed;

import co.torvivia.tinodesdk.f;

/** Base of the app's failure listeners on chat server replies. */
public abstract class ReplyFailureCallback implements f.FailureListener {
}
