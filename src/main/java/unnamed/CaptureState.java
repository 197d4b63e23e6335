/*
 * Bundles the modes, metering regions and locks for AE, AF and AWB, plus the flash mode, into
 * final fields assigned once in the constructor.
 */
package unnamed;

import java.util.List;

/** One immutable snapshot of the 3A capture settings; a null field is not set. */
public final class CaptureState {
    public final AeMode aeMode;
    public final AfMode afMode;
    public final AwbMode awbMode;
    public final FlashMode flashMode;
    /**
     * The region lists are raw-typed and stored by reference, so a caller that keeps a list and
     * changes it also changes this snapshot.
     */
    public final List aeRegions;
    public final List afRegions;
    public final List awbRegions;
    /**
     * The locks are boxed Booleans so that null can stand for no lock setting, alongside true and
     * false.
     */
    public final Boolean aeLock;
    public final Boolean afLock;
    public final Boolean awbLock;

    public CaptureState(AeMode aeMode, AfMode afMode, AwbMode awbMode, FlashMode flashMode, List aeRegions, List afRegions, List awbRegions, Boolean aeLock, Boolean afLock, Boolean awbLock) {
        this.aeMode = aeMode;
        this.afMode = afMode;
        this.awbMode = awbMode;
        this.flashMode = flashMode;
        this.aeRegions = aeRegions;
        this.afRegions = afRegions;
        this.awbRegions = awbRegions;
        this.aeLock = aeLock;
        this.afLock = afLock;
        this.awbLock = awbLock;
    }
}
