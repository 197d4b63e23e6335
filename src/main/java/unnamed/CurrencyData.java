package unnamed;

/** A locale's currency display data, as a {@link CurrencyDataSource} hands it out. */
public interface CurrencyData {
}
