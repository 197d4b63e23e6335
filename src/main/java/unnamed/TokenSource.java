/*
 * Wraps an ICU resource key, which is compared by content and read out as a String.
 */
package unnamed;

import com.ibm.icu.impl.UResource;

/** The key of the resource entry being read; a {@link TokenCursor} rewrites it for each entry. */
public final class TokenSource {
    public final UResource.Key key;

    public TokenSource(UResource.Key key) {
        this.key = key;
    }

    public boolean matches(CharSequence text) {
        // Compares content, not identity, so a String and a StringBuilder holding the same chars
        // both match.
        return key.contentEquals(text);
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
