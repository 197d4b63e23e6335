package com.google.android.gms.internal.mlkit_vision_common;

/**
 * Stand-in for ML Kit's shaded copy of firebase-encoders-proto's Protobuf.IntEncoding, under the
 * R8 name the ML Kit encoders use; only the constant they read.
 */
public enum zzah {
    DEFAULT
}
