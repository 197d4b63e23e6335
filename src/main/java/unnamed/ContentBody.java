package unnamed;

import java.util.regex.Pattern;

public final class ContentBody extends HttpBody {
    public final String mediaType;
    public final long contentLength;
    public final BufferedByteSource source;

    public ContentBody(String mediaType, long contentLength, BufferedByteSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long getContentLength() {
        return contentLength;
    }

    /**
     * Returns null both when no media type was given and when it fails to parse, so a malformed
     * type never throws from here.
     */
    @Override
    public final MediaType contentType() {
        String str = this.mediaType;
        if (str != null) {
            Pattern pattern = MediaType.PATTERN;
            try {
                return MediaTypes.parse(str);
            } catch (IllegalArgumentException unused) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final ByteSource getSource() {
        return this.source;
    }
}
