/*
 * An abstract base whose one method hands back the link's style set.
 */
package unnamed;

/**
 * Compose's LinkAnnotation: a link in text, with its styles.
 */
public abstract class LinkAnnotationBase {
    public abstract LinkStyleSet getAnnotationStyle();
}
