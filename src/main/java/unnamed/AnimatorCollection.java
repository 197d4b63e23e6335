package unnamed;

import java.util.HashMap;

/** The animators a transition has running, by animator. */
public final class AnimatorCollection extends HashMap {
}
