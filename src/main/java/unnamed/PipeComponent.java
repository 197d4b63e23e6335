/*
 * Groups a built camera pipe's config and thread configuration, both fixed at construction.
 */
package unnamed;

/** A built camera pipe's parts: its config and its threads. */
public final class PipeComponent {
    public final ContactLinkStore config;
    public final ThreadConfigModule threads;

    public PipeComponent(ContactLinkStore config, ThreadConfigModule threads) {
        this.config = config;
        this.threads = threads;
    }
}
