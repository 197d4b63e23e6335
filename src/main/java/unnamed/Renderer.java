/*
 * Combines a media-clock query and a typeface setter, so every implementation must provide both
 * even when only one applies to it.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Something that draws for the app: a media renderer may bring its own clock, a text renderer
 * takes the typeface it draws with.
 */
public interface Renderer {
    /** The renderer's own clock, or null when it plays by the standalone one. */
    MediaClock getMediaClock();

    void applyTypeface(Typeface typeface);
}
