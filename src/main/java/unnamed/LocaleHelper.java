/*
 * Static helpers that move locale lists between Configuration objects, LocaleTags and the process
 * default, converting through language tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleHelper {
    public static void copyLocales(Configuration src, Configuration dest, Configuration destBackup) {
        android.os.LocaleList srcOsLocales = src.getLocales();
        android.os.LocaleList destOsLocales = dest.getLocales();
        // Only when src and dest hold different lists does destBackup receive dest's locale list
        // and its legacy locale field. Otherwise destBackup is left untouched.
        if (!srcOsLocales.equals(destOsLocales)) {
            destBackup.setLocales(destOsLocales);
            destBackup.locale = dest.locale;
        }
    }

    public static LocaleTags toAppLocales(Configuration config) {
        return LocaleTags.fromLanguageTags(config.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleTags localesTag) {
        String localesLanguageTags = localesTag.impl.localeList.toLanguageTags();
        // Sets the default LocaleList for the process.
        LocaleList.setDefault(LocaleList.forLanguageTags(localesLanguageTags));
    }

    public static void applyAppLocales(Configuration config, LocaleTags appLocales) {
        String langTags = appLocales.impl.localeList.toLanguageTags();
        config.setLocales(LocaleList.forLanguageTags(langTags));
    }
}
