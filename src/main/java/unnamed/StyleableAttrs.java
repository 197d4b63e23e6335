package unnamed;

import chat.nihaoya.app.R;

/** Attribute sets read from MotionScene elements. */
public final class StyleableAttrs {
    /** Index 0 is clickAction, index 1 targetId. */
    public static final int[] onClick = R.styleable.OnClick;

    private StyleableAttrs() {
    }
}
