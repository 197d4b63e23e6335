/*
 * An immutable pair of a track type number and the format that was loaded with it.
 */
package unnamed;

/**
 * What a media source loaded: the track type (0 default, 1 audio, 2 video, 3 text) and its format.
 */
public final class LoadData {
    public final int trackType;
    public final MediaFormat format;

    public LoadData(int trackType, MediaFormat format) {
        this.trackType = trackType;
        this.format = format;
    }
}
