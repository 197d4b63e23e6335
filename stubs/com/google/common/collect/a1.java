package com.google.common.collect;

/**
 * Stand-in for Guava's renamed table column view: e is the column it shows.
 */
public final class a1 {
    public final l2 e;

    public a1(l2 e) {
        this.e = e;
    }
}
