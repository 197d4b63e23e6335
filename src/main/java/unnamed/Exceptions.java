package unnamed;

import com.google.firebase.encoders.EncodingException;

/**
 * Builds the exceptions that the rewritten library code throws.
 */
public final class Exceptions {
    /** For an encoder that has no encoding for the value, such as the ML Kit encoders R8 emptied. */
    public static EncodingException unsupported(Object value) {
        return new EncodingException("No encoder for " + (value == null ? null : value.getClass().getName()));
    }
}
