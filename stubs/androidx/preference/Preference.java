package androidx.preference;

/** Stand-in for AndroidX Preference: only its type is used. */
public class Preference {
}
