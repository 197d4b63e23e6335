/*
 * HTTP body that serves a ready buffered source with a fixed length, keeping the media type as
 * text and parsing it only when asked.
 */
package unnamed;

import okhttp3.MediaType;

public final class ContentBody extends HttpBody {
    public final String mediaType;
    public final long contentLength;
    public final okio.BufferedSource source;

    public ContentBody(String mediaType, long contentLength, okio.BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long getContentLength() {
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        if (this.mediaType != null) {
            try {
                // MediaType.get throws IllegalArgumentException on a malformed string, so that
                // case and a null type both report no content type instead of failing.
                return MediaType.get(this.mediaType);
            } catch (IllegalArgumentException unused) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final okio.Source getSource() {
        return this.source;
    }
}
