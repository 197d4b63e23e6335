/*
 * KEY is a unique object that serves as the content-colour local's identity.
 */
package unnamed;

/** The composition local of the content colour (a ColorValue). */
public final class ContentColorLocals {
    public static final Object KEY = new Object();
}
