/*
 * Applies one dialog edit to the fragment's profile draft: it normalises the text, stores it in
 * editedFields or drops the entry when it matches the saved profileData, then clears checkResult,
 * saves the draft and rebuilds the list.
 */
package unnamed;

import co.torvivia.tindroid.SocialFragment;

/**
 * Takes one edited field of my profile into the draft; a value equal to the saved one drops the
 * edit. Multi-line fields keep their inner line breaks and lose only the outer blanks.
 */
public final class FieldEditCallback implements InputResultCallback {
    public final SocialFragment fragment;
    public final boolean multiline;
    public final String title;
    public final String key;

    public FieldEditCallback(SocialFragment fragment, boolean multiline, String title, String key) {
        this.fragment = fragment;
        this.multiline = multiline;
        this.title = title;
        this.key = key;
    }

    @Override
    public final String onInput(String input) {
        // strip removes Unicode whitespace at the ends; the single-line path trims and turns every
        // newline into a space, so " a\nb " becomes "a b".
        String value = multiline ? input.strip() : input.trim().replace('\n', ' ');
        if (value.equals(fragment.profileData.optString(key))) {
            fragment.editedFields.remove(key);
        } else {
            fragment.editedFields.put(key, value);
        }
        // Reset on every edit, including one that only drops a change.
        fragment.checkResult = "";
        fragment.saveProfileDraft();
        fragment.buildProfileList();
        // Returns null in every case.
        return null;
    }
}
