/*
 * A link annotation for a URL with an optional style set. Equality compares both the URL and the
 * style, while toString shows only the URL.
 */
package unnamed;

public final class UrlLinkAnnotation extends LinkAnnotationBase {

    public final String url;

    public final LinkStyleSet annotationStyle;

    public UrlLinkAnnotation(String url, LinkStyleSet annotationStyle) {
        this.url = url;
        this.annotationStyle = annotationStyle;
    }

    @Override
    public LinkStyleSet getAnnotationStyle() {
        return this.annotationStyle;
    }

    @Override
    public String toString() {
        // The style is left out of the text, so two annotations that differ only in style print
        // the same.
        return "LinkAnnotation.Url(url=" + this.url + ')';
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits before any field comparison.
        if (this == other) {
            return true;
        } else if (!(other instanceof UrlLinkAnnotation)) {
            return false;
        } else {
            UrlLinkAnnotation that = (UrlLinkAnnotation) other;
            if (!Equality.areEqual(this.url, that.url)) {
                return false;
            } else if (!Equality.areEqual(this.annotationStyle, that.annotationStyle)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The URL must be non-null because its hashCode is called directly. A null style hashes as
        // 0.
        int urlHash = this.url.hashCode();
        Object style = this.annotationStyle;
        int styleHash = style != null ? style.hashCode() : 0;
        // The final *31 is applied after the style is added. A URL hash of 1 and a style hash of 2
        // give (1*31+2)*31 = 1023.
        return ((urlHash * 31) + styleHash) * 31;
    }
}
