/*
 * Static helpers built on okio and okhttp: reading a decimal int line from a buffered source,
 * copying length-marked spans out of an encoded string, collecting field names from Vary headers,
 * and hashing a URL to an MD5 hex key.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kotlin.collections.EmptySet;

public abstract class HttpUtils {
    public static int readDecimalInt(okio.BufferedSource source) {
        try {
            try {
                okio.Buffer prefix = source.getBuffer();
                long i = 0L;
                // Throws EOFException on an empty source; the loop then counts the leading digits,
                // allowing '-' only as the first byte, without consuming them.
                source.require(1L);

                while (true) {
                    long index = i + 1L;
                    if (!source.request(index)) break;

                    byte b = prefix.getByte(i);

                    if ((b >= (byte) '0' && b <= (byte) '9') || (i == 0L && b == (byte) '-')) {
                        i = index;
                        continue;
                    }

                    // A non-digit as the very first byte becomes a NumberFormatException, which is
                    // reported and ends in a return of 0.
                    if (i == 0L) {
                        kotlin.text.CharsKt.checkRadix(16);
                        String hexString = Integer.toString(b, 16);
                        throw new NumberFormatException("Expected a digit or '-' but was 0x" + hexString);
                    }

                    break;
                }

                long value = prefix.readDecimalLong();
                String rest = source.readUtf8LineStrict(Long.MAX_VALUE);

                // Negative values, values above Integer.MAX_VALUE and anything else on the line
                // are rejected, so 12 then a newline gives 12 but 12a throws.
                if (value < 0L || value > Integer.MAX_VALUE || rest.length() > 0) {
                    throw new IOException("expected an int but was \"" + value + rest + "\"");
                }

                return (int) value;

            } catch (NumberFormatException e) {
                ErrorReporter.report(e.getMessage());
            }

            return 0;
        } catch (Throwable t) {
            // Checked exceptions such as the IOException above escape undeclared through
            // sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    public static long appendEncoded(long currentSpanStart, String input, Appendable result) {
        int indexStart = (int) (currentSpanStart >>> 32);
        int index = indexStart + 1;

        while (index < input.length() && input.charAt(index) > '\u0100') {
            // The high 32 bits of currentSpanStart give the last position; a following char above
            // U+0100 is a length marker, so U+0103 at position 5 copies positions 6 to 8 and
            // continues at 9.
            int spanEnd = input.charAt(index++) + index - '\u0100';
            try {
                result.append(input, index, spanEnd);
            } catch (IOException e) {
                ErrorReporter.report(e.getMessage());
                return 0;
            }
            index = spanEnd;
        }

        // Returns -1 at the end of input, else the stop position packed with the char found there;
        // 0 on a failed append.
        if (index == input.length()) {
            return -1L;
        }
        return ((long) index << 32) | input.charAt(index);
    }

    public static Set varyFields(okhttp3.Headers headers) {
        Set<String> result = null;
        for (int i = 0, size = headers.size(); i < size; i++) {
            if (!"Vary".equalsIgnoreCase(headers.name(i))) {
                continue;
            }

            String value = headers.value(i);
            if (result == null) {
                result = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            }
            List<String> list = kotlin.text.StringsKt.split(value, new char[]{','}, false, 0);
            for (String varyField : list) {
                result.add(kotlin.text.StringsKt.trim(varyField).toString());
            }
        }

        // Fields are matched ignoring case, stored trimmed and deduplicated.
        return result != null ? result : EmptySet.INSTANCE;
    }

    public static String md5Hex(okhttp3.HttpUrl url) {
        return okio.ByteString.encodeUtf8(url.toString()).md5().hex();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
