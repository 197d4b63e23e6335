package unnamed;

import com.google.common.collect.Ordering;

/**
 * The order stream quality and size values are ranked in: larger is better.
 */
public final class StreamSelector {
    public static final Ordering ordering = Ordering.natural();

    private StreamSelector() {
    }
}
