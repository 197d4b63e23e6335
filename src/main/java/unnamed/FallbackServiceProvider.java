/*
 * Returns currency data for the given locale, using ULocale.ROOT when the locale is null and
 * passing null as the second argument.
 */
package unnamed;

import com.ibm.icu.util.ULocale;

/** Used when CurrencyDataProvider can't be made: currency data with no locale bundle behind it. */
public final class FallbackServiceProvider implements CurrencyDataSource {
    @Override
    public CurrencyData getCurrencyData(ULocale ulocale) {
        return new com.ibm.icu.impl.f(ulocale == null ? ULocale.ROOT : ulocale, null);
    }
}
