package androidx.compose.foundation;

/** Stand-in for Compose's overscroll effect under its R8 name; FormatUtils only hands it on. */
public class c {}
