/*
 * A branch keeps parallel sorted chars and children. add descends into a matching child or inserts
 * a new one in sort order; register swaps each child for its registered node and fixes the hash;
 * markRightEdgesFirst numbers edges right to left; write emits the children before this node's own
 * char table.
 */
package unnamed;

import java.util.ArrayList;

/** A trie node where strings part: one child per next char, the chars kept in order. */
public final class TrieBranchNode extends TrieValueNode {
    public StringBuilder chars = new StringBuilder();
    public ArrayList<TrieNode> children = new ArrayList<>();
    /**
     * Set only by register, so hashCode returns 0 before that.
     */
    public int hash;

    /** Where c goes among the ordered chars. */
    public int insertionIndex(char c) {
        int index = 0;
        // A linear scan: with chars "bdf", 'e' gives 2 and 'd' gives 1, an existing match.
        while (index < chars.length() && chars.charAt(index) < c) {
            index++;
        }
        return index;
    }

    @Override
    public TrieNode add(com.ibm.icu.util.a builder, CharSequence s, int start, int value) {
        // The string ends at this node, so this node takes the value; a second value for the same
        // string is a duplicate.
        if (start == s.length()) {
            if (hasValue) {
                Failures.illegalArgument("Duplicate string.");
            }
            setValue(value);
            return this;
        }
        char c = s.charAt(start);
        int index = insertionIndex(c);
        if (index < chars.length() && chars.charAt(index) == c) {
            // The child may hand back a different node, such as a suffix node in place of a value
            // node, so its slot is overwritten.
            children.set(index, children.get(index).add(builder, s, start + 1, value));
        } else {
            chars.insert(index, c);
            // builder.d builds a new node for the rest of the string, from start + 1, and it goes
            // in at the matching sorted index.
            children.add(index, builder.d(start + 1, value, s));
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        TrieBranchNode other = (TrieBranchNode) obj;
        // Children are compared by reference only after the chars and counts match.
        if (!chars.toString().equals(other.chars.toString()) || children.size() != other.children.size()) {
            return false;
        }
        // Children are registered first, so equal subtrees are the same objects.
        for (int k = 0; k < children.size(); k++) {
            if (children.get(k) != other.children.get(k)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public TrieNode register(com.ibm.icu.util.a builder) {
        // The hash mixes the value part, the chars and each registered child's hash at ×37 per
        // step, so children must be registered before their hash is read.
        hash = super.hashCode() * 37 + chars.toString().hashCode();
        for (int k = 0; k < children.size(); k++) {
            children.set(k, children.get(k).register(builder));
            hash = hash * 37 + children.get(k).hashCode();
        }
        return com.ibm.icu.util.a.a(builder, this);
    }

    @Override
    public int markRightEdgesFirst(int edgeNumber) {
        // A nonzero offset means the node is already numbered, so a node shared between parents is
        // numbered once.
        if (offset == 0) {
            for (int k = children.size() - 1; k >= 0; k--) {
                // The rightmost child goes first, and each step lowers the number by 1 more, so
                // sibling edges get distinct numbers.
                edgeNumber = children.get(k).markRightEdgesFirst(edgeNumber) - 1;
            }
            offset = edgeNumber;
        }
        return edgeNumber;
    }

    /** Children first, so that each char can be written with the place of its child. */
    @Override
    public void write(com.ibm.icu.util.a builder) {
        // Children are written first, so each child's offset is known before the char table refers
        // to it.
        for (int k = children.size() - 1; k >= 0; k--) {
            children.get(k).write(builder);
        }
        for (int k = children.size() - 1; k >= 0; k--) {
            // Each char and its child's offset are written as a pair nearer the front of g than
            // the one before, so after the right-to-left loop the first char sits lowest.
            builder.e(builder.h_2 + 2);
            builder.h_2 += 2;
            builder.g[builder.g.length - builder.h_2] = chars.charAt(k);
            builder.g[builder.g.length - builder.h_2 + 1] = (char) children.get(k).offset;
        }
        // The header goes last, with 0x100 plus the char count (0x103 for three chars);
        // builder.i's return becomes this node's offset.
        offset = builder.i(value, 0x100 + chars.length(), hasValue);
    }
}
