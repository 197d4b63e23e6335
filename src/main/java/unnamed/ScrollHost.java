/*
 * Pairs a PostHelper with a mutable notified flag that starts false.
 */
package unnamed;

/** Receives scroll values through its poster; notified once any value came for it. */
public final class ScrollHost {
    public final PostHelper poster;
    public boolean notified;

    public ScrollHost(PostHelper poster) {
        this.poster = poster;
    }
}
