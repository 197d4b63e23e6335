/*
 * Public mutable fields, set one by one before building; unset fields keep Java defaults: null,
 * zero, false.
 */
package unnamed;

/** Mutable fields from which an Options is built. */
public final class OptionsBuilder {
    public FormatSpec format;
    public int retries;
    public int timeout;
    public int depth;
    public int width;
    public int height;
    public boolean debug;
    public boolean cacheEnabled;
    public boolean primary;
    public boolean secondary;
    public int quality;
}
