/*
 * A node holding an optional int value. Equality and hashing use only the value flag and the
 * value, under an exact class match.
 */
package unnamed;

import java.util.Objects;

/**
 * A trie node that may carry the value of a string ending at it. On its own it is the final node
 * of a string, holding just the value.
 */
public class TrieValueNode extends TrieNode {
    public boolean hasValue;
    public int value;

    public TrieValueNode() {
    }

    public TrieValueNode(int value) {
        setValue(value);
    }

    public final void setValue(int value) {
        this.hasValue = true;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // getClass rather than instanceof, so a branch never equals a plain value node even when
        // their values match.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        TrieValueNode other = (TrieValueNode) obj;
        return hasValue == other.hasValue && value == other.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hasValue, value);
    }

    /** A longer string goes on in a new suffix node, which takes over this node's value. */
    @Override
    public TrieNode add(com.ibm.icu.util.a builder, CharSequence s, int start, int value) {
        if (start == s.length()) {
            // Reaching the string's end here means the same string was added twice.
            Failures.illegalArgument("Duplicate string.");
        }
        // builder.d builds nodes for the rest of s; the node it returns stands where this one was
        // and takes over this node's value.
        TrieValueNode suffix = (TrieValueNode) builder.d(start, value, s);
        suffix.setValue(this.value);
        return suffix;
    }

    @Override
    public TrieNode register(com.ibm.icu.util.a builder) {
        return com.ibm.icu.util.a.a(builder, this);
    }

    @Override
    public int markRightEdgesFirst(int edgeNumber) {
        // Keeps the first number it gets, so reaching the node again does not renumber it.
        if (offset == 0) {
            offset = edgeNumber;
        }
        return edgeNumber;
    }

    @Override
    public void write(com.ibm.icu.util.a builder) {
        // The value is always written as present, and the position builder.i reports becomes the
        // offset.
        offset = builder.i(value, 0, true);
    }
}
