/*
 * A plain Dialog subclass that adds nothing; it only passes the context to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/** The dialog of actions on one member of a topic (ActionClickListener kind 16). */
public final class MemberActionsDialog extends Dialog {
    public MemberActionsDialog(Context context) {
        super(context);
    }
}
