package com.google.android.gms.internal.measurement.x0;

import unnamed.MeasurementToggleFlags;

/**
 * Stand-in for a renamed measurement flags accessor of Play services: a.zza gives the flags
 * object.
 */
public final class b {
    public static final b a = new b();

    public Object zza() {
        return new MeasurementToggleFlags();
    }
}
