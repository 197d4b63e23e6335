/*
 * Describes one social-list row: title, subtitle, tap action, header and destructive flags, plus
 * an optional bitmap that is set after construction.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * One row of a social list: a title over a detail line, run by its action when tapped (a null
 * action leaves the row inert). A header row starts a group; a destructive row is drawn in red.
 */
public final class ContactItem {
    public final String title;
    public final String subtitle;
    public final Runnable action;
    public final boolean header;
    public final boolean destructive;
    /**
     * Null until assigned after construction.
     */
    public Bitmap bitmap;

    public ContactItem(String title, String subtitle, Runnable action) {
        // Makes a plain row, neither header nor destructive. Note that the full constructor takes
        // the action first.
        this(action, title, subtitle, false, false);
    }

    public ContactItem(Runnable action, String title, String subtitle, boolean header, boolean destructive) {
        this.action = action;
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.destructive = destructive;
    }
}
