/*
 * Exposes the event dispatcher that an audio renderer sends its events through.
 */
package unnamed;

/** The codec audio renderer as its audio sink sees it: where its events go. */
public final class AudioRenderer {
    public final AudioEventDispatcher eventDispatcher;

    public AudioRenderer(AudioEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }
}
