/*
 * Returns currency data for a locale, treating null as ULocale.ROOT. A volatile single-entry cache
 * is reused when its a field equals the locale and its b field is true; otherwise the ICU curr
 * bundle is loaded and cached.
 */
package unnamed;

import com.ibm.icu.impl.ICUResourceBundle;
import com.ibm.icu.util.ULocale;

public class CurrencyDataProvider implements CurrencyDataSource {
    public volatile com.ibm.icu.impl.f cachedData = null;

    @Override
    public final CurrencyData getCurrencyData(ULocale ulocale) {
        if (ulocale == null) {
            ulocale = ULocale.ROOT;
        }
        // The volatile field is read once, so the checks and the returned value refer to the same
        // object even if another thread replaces the cache.
        com.ibm.icu.impl.f cached = this.cachedData;
        if (cached != null && cached.a.equals(ulocale) && cached.b) {
            return cached;
        }
        ICUResourceBundle resourceBundleLoader = ICUResourceBundle.getBundleInstance(
            "com/ibm/icu/impl/data/icudata/curr",
            ulocale, ICUResourceBundle.OpenType.LOCALE_DEFAULT_ROOT);
        return this.cachedData = new com.ibm.icu.impl.f(ulocale, resourceBundleLoader);
    }
}
