/*
 * Chooses the CurrencyDataSource once at class load: a reflectively created CurrencyDataProvider,
 * or FallbackServiceProvider if creation throws anything.
 */
package unnamed;

public abstract class ServiceProvider {
    public static final CurrencyDataSource instance;

    static {
        CurrencyDataSource currencyDataSource;
        try {
            currencyDataSource = CurrencyDataProvider.class.newInstance();
        }
        catch (Throwable throwable) {
            currencyDataSource = new FallbackServiceProvider();
        }
        instance = currencyDataSource;
    }
}
