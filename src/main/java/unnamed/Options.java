/*
 * Immutable set of eleven settings filled from an OptionsBuilder, with toBuilder copying them back
 * so a changed copy can be built without touching this one. equals and hashCode cover the same
 * eleven fields, so equal instances hash alike.
 */
package unnamed;

import java.util.Objects;

public final class Options {
    public final FormatSpec format;
    public final int retries;
    public final int timeout;
    public final int depth;
    public final int width;
    public final int height;
    public final boolean debug;
    public final boolean cacheEnabled;
    public final boolean primary;
    public final boolean secondary;
    public final int quality;

    /**
     * Copies each builder field once, so later changes to the builder do not reach this instance.
     */
    public Options(OptionsBuilder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.depth = builder.depth;
        this.primary = builder.primary;
        this.secondary = builder.secondary;
        this.quality = builder.quality;
        this.format = builder.format;
        this.timeout = builder.timeout;
        this.retries = builder.retries;
        this.cacheEnabled = builder.cacheEnabled;
        this.debug = builder.debug;
    }

    /**
     * Returns a fresh builder each call, so editing it leaves this instance unchanged.
     */
    public final OptionsBuilder toBuilder() {
        OptionsBuilder b = new OptionsBuilder();
        b.width = this.width;
        b.height = this.height;
        b.depth = this.depth;
        b.primary = this.primary;
        b.secondary = this.secondary;
        b.quality = this.quality;
        b.format = this.format;
        b.timeout = this.timeout;
        b.retries = this.retries;
        b.cacheEnabled = this.cacheEnabled;
        b.debug = this.debug;
        return b;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact Options class, so a subclass instance is never equal; format is
        // compared with equals, every other field with ==.
        if (obj == null || Options.class != obj.getClass()) {
            return false;
        }
        Options options = (Options) obj;
        return this.width == options.width && this.height == options.height && this.depth == options.depth && this.primary == options.primary && this.secondary == options.secondary && this.quality == options.quality && this.timeout == options.timeout && this.retries == options.retries && this.cacheEnabled == options.cacheEnabled && this.debug == options.debug && this.format.equals(options.format);
    }

    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.width), Integer.valueOf(this.height), Integer.valueOf(this.depth), Boolean.valueOf(this.primary), Boolean.valueOf(this.secondary), Integer.valueOf(this.quality), this.format, Integer.valueOf(this.timeout), Integer.valueOf(this.retries), Boolean.valueOf(this.debug), Boolean.valueOf(this.cacheEnabled)});
    }
}
