/*
 * Keeps the camera's auto-exposure, autofocus, white-balance and flash settings in one immutable
 * snapshot held by an atomic reference, and turns that snapshot into a capture-request parameter
 * map. updateSettings merges the given values into the current snapshot. It keeps the existing
 * field wherever an argument is null, masked out, or an empty region list, and swaps the new
 * snapshot in with compare-and-set so concurrent updates do not lose each other's fields.
 * buildRequestMap reads a single snapshot and emits keys only for values that are set, in a fixed
 * order.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.LinkedHashMap;
import java.util.List;

public final class CameraSettings {
    /**
     * Every field starts null, so a fresh instance yields an empty request map until
     * updateSettings fills something in.
     */
    public final AtomicRef state = AtomicRefs.create(new CaptureState(null, null, null, null, null, null, null, null, null, null));

    /**
     * The bits of defaultsMask follow argument order: 1 aeMode, 2 afMode, 4 awbMode, 8 flashMode,
     * and so on up to 512 awbLock. For example, mask 24 (8 + 16) ignores flashMode and aeRegions.
     * A null argument has the same effect as its mask bit, so no call can clear a field back to
     * null.
     */
    public static void updateSettings(CameraSettings settings, AeMode aeMode, AfMode afMode, AwbMode awbMode, FlashMode flashMode, List aeRegions, List afRegions, List awbRegions, Boolean aeLock, Boolean afLock, Boolean awbLock, int defaultsMask) {
        // Each set bit of defaultsMask leaves the matching argument unset.
        AeMode aeModeArg;
        if ((defaultsMask & 1) != 0) {
            aeModeArg = null;
        } else {
            aeModeArg = aeMode;
        }
        AfMode afModeArg = (defaultsMask & 2) != 0 ? null : afMode;
        AwbMode awbModeArg = (defaultsMask & 4) != 0 ? null : awbMode;
        FlashMode flashModeArg = (defaultsMask & 8) != 0 ? null : flashMode;
        List aeRegionsArg = (defaultsMask & 16) != 0 ? null : aeRegions;
        List afRegionsArg = (defaultsMask & 32) != 0 ? null : afRegions;
        List awbRegionsArg = (defaultsMask & 64) != 0 ? null : awbRegions;
        Boolean aeLockArg = (defaultsMask & 128) != 0 ? null : aeLock;
        Boolean afLockArg = (defaultsMask & 256) != 0 ? null : afLock;
        Boolean awbLockArg = (defaultsMask & 512) != 0 ? null : awbLock;
        AtomicRef ref = settings.state;
        Object current;
        CaptureState next;
        // Retry until the new state replaces the one it was derived from.
        do {
            // Each attempt rereads the latest snapshot, so fields changed by a concurrent caller
            // are merged rather than overwritten. The masked arguments are fixed once, before the
            // loop.
            current = ref.value;
            CaptureState snapshot = (CaptureState) current;
            AeMode newAeMode;
            if (aeModeArg != null) {
                newAeMode = aeModeArg;
            } else {
                newAeMode = snapshot.aeMode;
            }
            AfMode newAfMode;
            if (afModeArg != null) {
                newAfMode = afModeArg;
            } else {
                newAfMode = snapshot.afMode;
            }
            AwbMode newAwbMode;
            if (awbModeArg != null) {
                newAwbMode = awbModeArg;
            } else {
                newAwbMode = snapshot.awbMode;
            }
            FlashMode newFlashMode;
            if (flashModeArg != null) {
                newFlashMode = flashModeArg;
            } else {
                newFlashMode = snapshot.flashMode;
            }
            // An empty region list keeps the current regions.
            List newAeRegions;
            if (aeRegionsArg != null) {
                List nonEmptyAe = null;
                if (!aeRegionsArg.isEmpty()) {
                    nonEmptyAe = aeRegionsArg;
                }
                if (nonEmptyAe == null) {
                    newAeRegions = snapshot.aeRegions;
                } else {
                    newAeRegions = nonEmptyAe;
                }
            } else {
                newAeRegions = snapshot.aeRegions;
            }
            List newAfRegions;
            if (afRegionsArg != null) {
                List nonEmptyAf = null;
                if (!afRegionsArg.isEmpty()) {
                    nonEmptyAf = afRegionsArg;
                }
                if (nonEmptyAf == null) {
                    newAfRegions = snapshot.afRegions;
                } else {
                    newAfRegions = nonEmptyAf;
                }
            } else {
                newAfRegions = snapshot.afRegions;
            }
            List newAwbRegions;
            if (awbRegionsArg != null) {
                List nonEmptyAwb = null;
                if (!awbRegionsArg.isEmpty()) {
                    nonEmptyAwb = awbRegionsArg;
                }
                if (nonEmptyAwb == null) {
                    newAwbRegions = snapshot.awbRegions;
                } else {
                    newAwbRegions = nonEmptyAwb;
                }
            } else {
                newAwbRegions = snapshot.awbRegions;
            }
            Boolean newAeLock = aeLockArg != null ? aeLockArg : snapshot.aeLock;
            Boolean newAfLock = afLockArg != null ? afLockArg : snapshot.afLock;
            Boolean newAwbLock = awbLockArg != null ? awbLockArg : snapshot.awbLock;
            // Region lists are kept by reference, so later changes to a passed list show up in the
            // snapshot and in buildRequestMap.
            next = new CaptureState(newAeMode, newAfMode, newAwbMode, newFlashMode, newAeRegions, newAfRegions, newAwbRegions, newAeLock, newAfLock, newAwbLock);
        } while (!ref.compareAndSet(current, next));
    }

    /**
     * Reads state once, so the map reflects one consistent snapshot even if updateSettings runs at
     * the same time. The LinkedHashMap keeps insertion order: modes, flash, regions, then locks.
     */
    public final LinkedHashMap buildRequestMap() {
        CaptureState snapshot = (CaptureState) this.state.value;
        LinkedHashMap requestMap = new LinkedHashMap();
        AeMode aeMode = snapshot.aeMode;
        if (aeMode != null) {
            // Each mode enum is stored as its integer value field, boxed as an Integer for the
            // camera2 key.
            requestMap.put(CaptureRequest.CONTROL_AE_MODE, Integer.valueOf(aeMode.value));
        }
        AfMode afMode = snapshot.afMode;
        if (afMode != null) {
            requestMap.put(CaptureRequest.CONTROL_AF_MODE, Integer.valueOf(afMode.value));
        }
        AwbMode awbMode = snapshot.awbMode;
        if (awbMode != null) {
            requestMap.put(CaptureRequest.CONTROL_AWB_MODE, Integer.valueOf(awbMode.value));
        }
        FlashMode flashMode = snapshot.flashMode;
        if (flashMode != null) {
            requestMap.put(CaptureRequest.FLASH_MODE, Integer.valueOf(flashMode.value));
        }
        List aeRegions = snapshot.aeRegions;
        if (aeRegions != null) {
            // Region lists become MeteringRectangle arrays, the value type of the camera2 region
            // keys. toArray with a zero-length array sizes the result to the list.
            requestMap.put(CaptureRequest.CONTROL_AE_REGIONS, aeRegions.toArray(new MeteringRectangle[0]));
        }
        List afRegions = snapshot.afRegions;
        if (afRegions != null) {
            requestMap.put(CaptureRequest.CONTROL_AF_REGIONS, afRegions.toArray(new MeteringRectangle[0]));
        }
        List awbRegions = snapshot.awbRegions;
        if (awbRegions != null) {
            requestMap.put(CaptureRequest.CONTROL_AWB_REGIONS, awbRegions.toArray(new MeteringRectangle[0]));
        }
        Boolean aeLock = snapshot.aeLock;
        if (aeLock != null) {
            requestMap.put(CaptureRequest.CONTROL_AE_LOCK, Boolean.valueOf(aeLock.booleanValue()));
        }
        Boolean awbLock = snapshot.awbLock;
        if (awbLock != null) {
            requestMap.put(CaptureRequest.CONTROL_AWB_LOCK, Boolean.valueOf(awbLock.booleanValue()));
        }
        return requestMap;
    }
}
