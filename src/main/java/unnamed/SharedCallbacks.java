/*
 * Provides a code-point length counter for text input layouts and a static warning logger for
 * social-page failures the caller recovers from.
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Small callbacks the social pages share: kind 19 counts an input's length in characters as the
 * user sees them (code points, so an emoji counts once); report logs a failure the caller gets over.
 */
public final class SharedCallbacks implements TextInputLayout.LengthCounter {
    public final int kind;

    public SharedCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final int countLength(Editable text) {
        // Null counts as 0; for example, "a😀" has a length of 3 chars but counts as 2 code points.
        return text == null ? 0 : text.toString().codePointCount(0, text.length());
    }

    public static void report(Exception e) {
        Logger.getLogger("SharedCallbacks").log(Level.WARNING, "Social page state not updated", e);
    }
}
