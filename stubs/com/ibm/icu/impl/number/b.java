package com.ibm.icu.impl.number;

import com.ibm.icu.impl.StandardPlural;

/**
 * Stand-in for an R8-renamed ICU class: the slot of a key in a unit's long-name table. Plural
 * keywords take their StandardPlural index; the display name, "per" pattern and gender follow.
 */
public final class b {
    private static final String[] EXTRA_KEYS = {"dnam", "per", "gender"};

    private b() {
    }

    public static int g(String key) {
        for (int i = 0; i < EXTRA_KEYS.length; i++) {
            if (EXTRA_KEYS[i].equals(key)) {
                return StandardPlural.COUNT + i;
            }
        }
        // Throws IllegalArgumentException for any other key.
        return StandardPlural.indexFromString(key);
    }
}
