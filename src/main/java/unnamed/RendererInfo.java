/*
 * trackType is a final int set once, so a renderer's track type never changes.
 */
package unnamed;

/** What a player's renderer plays: its track type. */
public final class RendererInfo {
    public final int trackType;

    public RendererInfo(int trackType) {
        this.trackType = trackType;
    }
}
