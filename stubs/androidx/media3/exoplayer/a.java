// Stand-in for Media3's player under its R8 name (the player engine isn't rebuilt here): its
// renderer slots and the analytics reporter that TaskRunner kind 3 reports a renderer event to.
package androidx.media3.exoplayer;

import unnamed.EventReporter;

public final class a {
    /** The renderer slots, one a track type. */
    public RendererHolder[] a = new RendererHolder[0];
    /** Sends the player's analytics events. */
    public final EventReporter Z = new EventReporter();
}
