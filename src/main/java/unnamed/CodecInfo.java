/*
 * Describes one decoder by name, MIME type and profile set; support checks compare only the
 * format's codecs string against that set.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * A decoder of the device for one MIME type, with the codec profiles it decodes (empty: any).
 */
public final class CodecInfo {
    public final String name;
    public final String mimeType;
    public final Set<String> profiles;

    public CodecInfo(String name, String mimeType, Set<String> profiles) {
        this.name = name;
        this.mimeType = mimeType;
        this.profiles = profiles;
    }

    /** Whether the codec decodes the format; no size or frame-rate limits are known here. */
    public boolean isFormatSupported(Context context, MediaFormat format, boolean checkPerformance) {
        return isProfileSupported(format);
    }

    /** A format that names no codecs string fits every profile. */
    public boolean isProfileSupported(MediaFormat format) {
        // Example: profiles {"avc1.64"} accept codecs "avc1.64" and reject "hev1.1", while an
        // empty set accepts both.
        return format.codecs == null || profiles.isEmpty() || profiles.contains(format.codecs);
    }
}
