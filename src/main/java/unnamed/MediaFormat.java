/*
 * An immutable pair of strings fixed by the constructor; either may be null, since nothing checks
 * them.
 */
package unnamed;

/**
 * The format of a media track: its sample MIME type and the codecs string that names its profile.
 */
public final class MediaFormat {
    public final String sampleMimeType;
    public final String codecs;

    public MediaFormat(String sampleMimeType, String codecs) {
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
    }
}
