/*
 * Looks up the currency display data of an ICU ULocale.
 */
package unnamed;

import com.ibm.icu.util.ULocale;

/** Gives the currency display data of a locale. */
public interface CurrencyDataSource {
    CurrencyData getCurrencyData(ULocale ulocale);
}
