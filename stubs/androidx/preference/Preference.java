// Stand-in for AndroidX Preference: only its type is used.
package androidx.preference;

public class Preference {
}
