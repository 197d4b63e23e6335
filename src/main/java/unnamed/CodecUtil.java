/*
 * Maps a Dolby Vision format to the base-layer MIME type that a plain decoder could play.
 */
package unnamed;

/**
 * Codec look-up helpers.
 */
public final class CodecUtil {
    private CodecUtil() {
    }

    /**
     * The MIME type a decoder of the base layer may take instead: Dolby Vision carries HEVC
     * ("dvhe", "dvh1") or AVC ("dvav", "dva1") inside. Null when there is none.
     */
    public static String alternativeMimeType(MediaFormat format) {
        // Other MIME types and a missing codecs string end here; matching is by prefix, so
        // "dvhe.05.06" gives "video/hevc".
        if (!"video/dolby-vision".equals(format.sampleMimeType) || format.codecs == null) {
            return null;
        }
        if (format.codecs.startsWith("dvhe") || format.codecs.startsWith("dvh1")) {
            return "video/hevc";
        }
        if (format.codecs.startsWith("dvav") || format.codecs.startsWith("dva1")) {
            return "video/avc";
        }
        return null;
    }
}
