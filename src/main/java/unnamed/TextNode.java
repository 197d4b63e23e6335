/*
 * Trie node covering a run of chars in text, from start for length chars, followed by next. add
 * inserts a string by matching it along the run. When the input ends inside the run, the run is
 * split; when a char differs, a TrieBranchNode holds both diverging chars. register handles next
 * first, cuts runs longer than 16 chars into chained nodes, computes the cached hash and hands the
 * node to the builder. write emits next before this node, and markRightEdgesFirst numbers next
 * before this node.
 */
package unnamed;

import java.util.ArrayList;

public final class TextNode extends TrieValueNode {
    public final CharSequence text;
    public int start;
    public int length;
    public TrieNode next;
    /**
     * Cached by computeHash and returned as is by hashCode, so it must be recomputed after start,
     * length, next or the value change.
     */
    public int hash;

    public TextNode(CharSequence text, int start, int length, TrieNode next) {
        this.text = text;
        this.start = start;
        this.length = length;
        this.next = next;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TextNode other = (TextNode) obj;
        // Lengths must match, next must be the same object by reference, and the chars must be
        // equal one by one.
        if (this.length == other.length && this.next == other.next) {
            int otherIndex = other.start;
            int end = this.length + this.start;
            for (int index = this.start; index < end; index++) {
                if (this.text.charAt(index) != this.text.charAt(otherIndex)) {
                    return false;
                }
                otherIndex += 1;
            }
            return true;
        }
        return false;
    }

    public final void computeHash() {
        // hash = (length + 124151391) * 37 + next.hashCode(), then times 37 plus value when
        // hasValue, then times 37 plus each char in order. Overflow wraps silently in int
        // arithmetic.
        this.hash = (this.length + 124151391) * 37;
        this.hash = this.next.hashCode() + this.hash;
        if (this.hasValue) {
            this.hash = (this.hash * 37) + this.value;
        }
        int end = this.start + this.length;
        for (int index = this.start; index < end; index++) {
            this.hash = (this.hash * 37) + this.text.charAt(index);
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final TrieNode add(com.ibm.icu.util.a builder, CharSequence charSequence, int i, int value) {
        // The input ended exactly at this node's start, so the value belongs here. A second string
        // ending here is reported through Failures.illegalArgument.
        if (i == charSequence.length()) {
            if (!this.hasValue) {
                this.setValue(value);
                return this;
            }
            Failures.illegalArgument("Duplicate string.");
            return null;
        }
        int charIndex = this.start;
        int limit = this.start + this.length;
        while (charIndex < limit) {
            // Example: run "abcd" with remaining input "ab". After matching a and b, charIndex is
            // start + 2, this node keeps "ab", and a new node "cd" that carries the value follows
            // it.
            if (i == charSequence.length()) {
                //Divides a current node into 2:
                //intermediate and suffix
                int prefixLength = charIndex - this.start;
                TextNode suffix = new TextNode(this.text, charIndex /*start index*/,
                    /* divides old length: */this.length - prefixLength, this.next);
                suffix.setValue(value);
                this.length = prefixLength;
                this.next = suffix;
                return this;
            }
            char nodeChar = this.text.charAt(charIndex);
            char inputChar = charSequence.charAt(i);
            // In all three cases below, suffix is what follows the mismatching node char, and
            // result is what replaces this node in its parent. On the first char, the branch
            // replaces this node and takes its value, and this node drops that char. On the last
            // char, the branch becomes next. In between, this node keeps the prefix, the branch
            // follows it, and a new node holds the rest. Example: run "abcd" with input "abxy"
            // keeps "ab", branches on c and x, and leaves "d" under c.
            if (nodeChar != inputChar) {
                TrieBranchNode intermediate = new TrieBranchNode();
                StringBuilder chars = new StringBuilder();
                intermediate.chars = chars;
                ArrayList<TrieNode> children = new ArrayList();
                intermediate.children = children;
                TrieNode result = this;
                TrieNode suffix;
                if (charIndex == this.start) {
                    if (this.hasValue) {
                        intermediate.setValue(this.value);
                        this.value = 0;
                        this.hasValue = false;
                    }
                    // A run that becomes empty is skipped, so its next hangs directly under the
                    // branch.
                    this.start++;
                    this.length--;
                    if (this.length > 0) {
                        suffix = this;
                    } else {
                        suffix = this.next;
                    }
                    result = intermediate;
                } else if (charIndex == limit - 1) {
                    this.length--;
                    suffix = this.next;
                    this.next = intermediate;
                } else {
                    int prefixLength = charIndex - this.start;
                    int suffixStart = charIndex + 1;
                    int suffixLength = this.length - (prefixLength + 1);
                    suffix = new TextNode(this.text, suffixStart, suffixLength, this.next);
                    this.length = prefixLength;
                    this.next = intermediate;
                }
                // The diverging input char is consumed by the branch edge, and builder.d receives
                // the remainder after it together with the value.
                i++;
                TrieNode inputSuffix = builder.d(i, value, charSequence);
                // Each char is inserted at the index insertionIndex gives, and its child at the
                // same index, so chars and children stay parallel.
                int nodeCharIndex = intermediate.insertionIndex(nodeChar);
                chars.insert(nodeCharIndex, nodeChar);
                children.add(nodeCharIndex, suffix);
                int inputCharIndex = intermediate.insertionIndex(inputChar);
                chars.insert(inputCharIndex, inputChar);
                children.add(inputCharIndex, inputSuffix);
                return result;
            }
            charIndex++;
            i++;
        }
        // The whole run matched and input remains, so insertion continues in next.
        this.next = this.next.add(builder, charSequence, i, value);
        return this;
    }

    @Override
    public final int markRightEdgesFirst(int edgeNumber) {
        // An offset of 0 means not yet numbered. next is numbered first, and this node takes the
        // number next returns.
        if (this.offset == 0) {
            edgeNumber = this.next.markRightEdgesFirst(edgeNumber);
            this.offset = edgeNumber;
        }
        return edgeNumber;
    }

    @Override
    public final TrieNode register(com.ibm.icu.util.a builder) {
        // next is registered first, because computeHash reads next.hashCode() and must see the
        // node next finally becomes.
        this.next = this.next.register(builder);
        // Split runs longer than 16 chars into chained 16-char nodes
        while (this.length > 16) {
            // Example: length 40 makes a 16-char node at start + 24, then one at start + 8, and
            // leaves 8 chars here, each suffix hashed before it is registered.
            int suffixStart = this.start + (this.length - 16);
            this.length -= 16;
            TextNode suffix = new TextNode(this.text, suffixStart, 16, this.next);
            suffix.computeHash();
            this.next = com.ibm.icu.util.a.a(builder, suffix);
        }
        this.computeHash();
        return com.ibm.icu.util.a.a(builder, this);
    }

    @Override
    public final void write(com.ibm.icu.util.a builder) {
        // next is written before this node, and its chars are copied from builder.b, not from
        // text, at indices start to start + length - 1.
        this.next.write(builder);
        int i = this.start;
        int remaining = this.length;
        int position = builder.h_2 + this.length;
        builder.e(position);
        builder.h_2 = position;
        position = builder.g.length - position;
        while (remaining > 0) {
            builder.g[position] = builder.b.charAt(i);
            remaining--;
            position++;
            i++;
        }
        this.offset = builder.i(this.value, 47 + this.length, this.hasValue);
    }
}
