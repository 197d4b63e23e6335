package unnamed;

import okhttp3.MediaType;
import okio.Source;

/** An HTTP response body: its media type, its length (-1 when unknown) and its bytes. */
public abstract class HttpBody {
    public abstract long getContentLength();

    public abstract MediaType contentType();

    public abstract Source getSource();
}
