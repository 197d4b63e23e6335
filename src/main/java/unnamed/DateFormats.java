/*
 * Holds regular expressions for the date and time shapes shown in the message list.
 */
package unnamed;

import java.util.regex.Pattern;

/** Shapes of the dates and times the message list shows. */
public final class DateFormats {
    /** A short clock time such as 9:05 or 21:40. */
    public static final Pattern PATTERN = Pattern.compile("\\d{1,2}:\\d{2}");

    private DateFormats() {
    }
}
