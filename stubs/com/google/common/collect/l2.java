package com.google.common.collect;

/**
 * Stand-in for Guava's renamed table column: d is its column key.
 */
public final class l2 {
    public final Object d;

    public l2(Object d) {
        this.d = d;
    }
}
