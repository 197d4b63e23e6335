// Stand-in for Media3's PlayerView (no player renders here): a frame that shows the artwork it is given.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PlayerView extends FrameLayout {
    public final ImageView artworkView;

    public PlayerView(Context context) {
        super(context);
        artworkView = new ImageView(context);
        addView(artworkView);
    }

    /** Shows the bitmap as the artwork. */
    public static void a(PlayerView view, Bitmap artwork) {
        view.artworkView.setImageBitmap(artwork);
    }
}
