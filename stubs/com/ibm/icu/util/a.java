package com.ibm.icu.util;

import java.util.HashMap;

import unnamed.TextNode;
import unnamed.TrieNode;
import unnamed.TrieValueNode;

/**
 * Stand-in for an R8-renamed ICU string-trie builder. It keeps the text the nodes point into,
 * shares equal nodes, and writes nodes into a char array from its end; the record of a node is
 * its type, then its value when it has one, in a layout of its own rather than ICU's.
 */
public final class a {
    /** The added strings' suffixes, which the trie's runs point into. */
    public final StringBuilder b = new StringBuilder();
    /** Output, filled from the end. */
    public char[] g = new char[64];
    /** Chars of g in use. */
    public int h_2;
    private final HashMap<TrieNode, TrieNode> nodes = new HashMap<>();

    /** The node for s from start on, ending in value: a run over a copy of the rest, or just the value. */
    public TrieNode d(int start, int value, CharSequence s) {
        TrieNode node = new TrieValueNode(value);
        if (start < s.length()) {
            int offset = b.length();
            b.append(s, start, s.length());
            node = new TextNode(b, offset, s.length() - start, node);
        }
        return node;
    }

    /** The registered node equal to node, registering node if there is none. */
    public static TrieNode a(a builder, TrieNode node) {
        TrieNode old = builder.nodes.putIfAbsent(node, node);
        return old != null ? old : node;
    }

    /** Grows g to hold length chars, keeping its content at the end. */
    public void e(int length) {
        if (length > g.length) {
            char[] grown = new char[Math.max(length, 2 * g.length)];
            System.arraycopy(g, g.length - h_2, grown, grown.length - h_2, h_2);
            g = grown;
        }
    }

    /** Writes a node record: its type, then its value if it has one; returns the record's place. */
    public int i(int value, int type, boolean hasValue) {
        int length = hasValue ? 3 : 1;
        e(h_2 + length);
        h_2 += length;
        int at = g.length - h_2;
        g[at] = (char) (hasValue ? type | 0x8000 : type);
        if (hasValue) {
            g[at + 1] = (char) (value >>> 16);
            g[at + 2] = (char) value;
        }
        return h_2;
    }
}
