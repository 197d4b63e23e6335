package com.google.android.gms.internal.measurement.w0;

import unnamed.MeasurementSwitchFlags;

/**
 * Stand-in for a renamed measurement flag accessor of Play services: zza gives the flag.
 */
public final class b {
    public static Object zza() {
        return MeasurementSwitchFlags.enabled;
    }
}
