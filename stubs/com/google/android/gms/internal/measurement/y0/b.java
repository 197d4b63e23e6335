package com.google.android.gms.internal.measurement.y0;

import unnamed.MeasurementConfigFlags;

/**
 * Stand-in for a renamed measurement flag accessor of Play services: zza gives the flag.
 */
public final class b {
    public static Object zza() {
        return MeasurementConfigFlags.enabled;
    }
}
