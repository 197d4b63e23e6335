package com.google.android.gms.internal.mlkit_vision_barcode;

/**
 * Stand-in for ML Kit barcode's shaded copy of firebase-encoders-proto's Protobuf.IntEncoding,
 * under the R8 name the barcode encoders use; only the constant they read.
 */
public enum zzfd {
    /**
     * Firebase's IntEncoding also has SIGNED and FIXED.
     */
    DEFAULT
}
