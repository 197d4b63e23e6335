package com.google.android.gms.internal.measurement.m0;

import unnamed.MeasurementLongFlags;

/**
 * Stand-in for a renamed measurement flag accessor of Play services: zza gives the flag.
 */
public final class b {
    public static Object zza() {
        return MeasurementLongFlags.longValue;
    }
}
