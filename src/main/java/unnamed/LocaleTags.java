/*
 * Wraps an Android LocaleList; fromLanguageTags builds one from a comma-separated tag string.
 */
package unnamed;

import android.os.LocaleList;

/** An app's list of locales, made from and read back as language tags. */
public final class LocaleTags {
    /** Where callers read the list from; these tags hold it themselves. */
    public final LocaleTags impl = this;
    public final LocaleList localeList;

    public LocaleTags(LocaleList localeList) {
        this.localeList = localeList;
    }

    /** Comma-separated language tags, as LocaleList reads them. */
    public static LocaleTags fromLanguageTags(String tags) {
        // LocaleList.forLanguageTags gives an empty list for a null or empty string, so a missing
        // setting still yields a usable object.
        return new LocaleTags(LocaleList.forLanguageTags(tags));
    }
}
