package androidx.media3.exoplayer.video;

import unnamed.VideoFormat;

/** Stand-in for Media3's video sink type: here it only names the sink's failure. */
public interface VideoSink {
    /** A sink failure, with the format of the video being shown. */
    final class VideoSinkException extends Exception {
        public final VideoFormat format;

        public VideoSinkException(Throwable cause, VideoFormat format) {
            super(cause);
            this.format = format;
        }
    }
}
