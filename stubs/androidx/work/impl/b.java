package androidx.work.impl;

/**
 * Stand-in for a WorkManager class under its R8 name; ProcessUtils only asks it for the class
 * loader that loaded WorkManager.
 */
public final class b {}
