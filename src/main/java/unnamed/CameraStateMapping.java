/*
 * Maps each CameraInternal.State ordinal to a fixed code from 1 to 5 for switching over camera
 * states; any state not listed keeps 0. Each assignment catches NoSuchFieldError, so a constant
 * missing at runtime leaves its slot 0 instead of failing class setup.
 */
package unnamed;

import androidx.camera.core.impl.CameraInternal;

public abstract class CameraStateMapping {
  public static final int[] CAMERA_INTERNAL_STATE;

  static {
    int[] ordinals = new int[CameraInternal.State.values().length];
    try {
      ordinals[CameraInternal.State.CLOSED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[CameraInternal.State.OPENING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[CameraInternal.State.OPEN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[CameraInternal.State.CLOSING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      ordinals[CameraInternal.State.PENDING_OPEN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    CAMERA_INTERNAL_STATE = ordinals;
  }
}
