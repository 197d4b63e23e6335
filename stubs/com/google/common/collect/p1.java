package com.google.common.collect;

import unnamed.ChainedEntry;

/**
 * Stand-in for Guava's renamed hash-chain map entry: key and hash, and no next link (the end of a
 * chain).
 */
public class p1 implements ChainedEntry {
    public final Object key;
    public final int hash;

    public p1(Object key, int hash) {
        this.key = key;
        this.hash = hash;
    }

    @Override
    public ChainedEntry getNext() {
        return null;
    }
}
