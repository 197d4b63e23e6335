/*
 * A plain View subclass for views whose state is animated.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A view that is animated between states. */
public class AnimatedView extends View {
    public AnimatedView(Context context) {
        super(context);
    }
}
