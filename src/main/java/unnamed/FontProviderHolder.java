/*
 * Holds the FontMetadataLoader in one final field, set at construction and never replaced.
 */
package unnamed;

/** The font provider found on the device, as the loader of its fonts. */
public final class FontProviderHolder {
    public final FontMetadataLoader provider;

    public FontProviderHolder(FontMetadataLoader provider) {
        this.provider = provider;
    }
}
