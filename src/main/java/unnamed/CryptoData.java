/*
 * Holds one MediaCodec.CryptoInfo, created with the object.
 */
package unnamed;

import android.media.MediaCodec;

/** The encryption data of a sample, in the form the platform codec takes. */
public final class CryptoData {
    public final MediaCodec.CryptoInfo frameworkInfo = new MediaCodec.CryptoInfo();
}
