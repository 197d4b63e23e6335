/*
 * Builds the Intent for a launch and reads the activity's answer back, both switched on kind. Kind
 * 5 has no intent, since ResultLauncher asks for permissions directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * What a ResultLauncher asks for and how the answer reads, by kind: 1 create a document (input:
 * its file name; answer: its Uri or null), 3 pick content (input: a MIME type; answer: a Uri or
 * null), 5 a runtime permission (input: its name; answer: Boolean granted), 7 take a picture
 * (input: the Uri to write to; answer: Boolean saved).
 */
public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        switch (kind) {
            case 1:
                // The only document the app creates is a PNG image.
                return new Intent(Intent.ACTION_CREATE_DOCUMENT).setType("image/png")
                        .putExtra(Intent.EXTRA_TITLE, (String) input);
            case 3:
                // A null input falls back to any image type, so launch(null) still opens an image
                // picker.
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType(input == null ? "image/*" : (String) input);
            case 7:
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, (Uri) input);
            default:
                // Reached for kind 5 and for any unknown kind; ResultLauncher never calls
                // createIntent for kind 5.
                throw new IllegalArgumentException("Result contract " + kind + " starts no activity");
        }
    }

    public Object parseResult(int resultCode, Intent data) {
        // Kind 7 writes to the Uri it was given, so only the result code matters: RESULT_OK gives
        // true, anything else, a cancel included, gives false.
        if (kind == 7) return resultCode == Activity.RESULT_OK;
        // Cancelled, failed and data-less answers all become null, so a callback tests one value.
        return resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
    }
}
