package com.ibm.icu.impl;

/**
 * Stand-in for ICU's renamed code-point trie: reads values from a real ICU Trie2. j(start, value)
 * gives the end of the block of equal values starting at start; here that block is start alone,
 * which callers extend one code point at a time.
 */
public final class o {
    public final Trie2 trie;

    public o(Trie2 trie) {
        this.trie = trie;
    }

    public int d(int codePoint) {
        return trie.get(codePoint);
    }

    public int e(char lead) {
        return trie.getFromU16SingleLead(lead);
    }

    public int j(int start, int value) {
        return start;
    }
}
