/*
 * One shared instance is built at class load, so get never returns null.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Emoji support for text views. The platform font draws emoji here, so it is loaded (state 1)
 * from the start; callbacks that wait for a load are kept for one that never comes.
 */
public final class EmojiLoader {
    private static final EmojiLoader INSTANCE = new EmojiLoader();
    public final ArrayList<Object> initCallbacks = new ArrayList<>();

    public static EmojiLoader get() {
        return INSTANCE;
    }

    /** 0 loading, 1 loaded, 2 failed. */
    public int getLoadState() {
        // Always returns 1, so callers never wait for a load.
        return 1;
    }

    public void registerInitCallback(Object callback) {
        // Callbacks are only appended: one registered twice is kept twice, and the list is not
        // synchronised.
        initCallbacks.add(callback);
    }
}
