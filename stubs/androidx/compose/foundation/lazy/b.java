package androidx.compose.foundation.lazy;

/** Stand-in for Compose's lazy-list state under its R8 name; FormatUtils only hands it on. */
public class b {}
