// Stand-in for the slot in which Media3's player holds one renderer (the engine isn't rebuilt here).
package androidx.media3.exoplayer;

import unnamed.RendererInfo;

public final class RendererHolder {
    /** The renderer in this slot. */
    public final RendererInfo e;

    public RendererHolder(RendererInfo e) {
        this.e = e;
    }
}
