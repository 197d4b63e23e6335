/*
 * An abstract node of a string trie under construction. add, register, markRightEdgesFirst and
 * write run in that order, and add and register each return the node that takes this one's place.
 */
package unnamed;

/**
 * A node of a string trie while it is built: strings are added, equal subtrees are then
 * registered once, edges are numbered and the nodes are written, last first.
 */
public abstract class TrieNode {
    /** Where the node was written, or its edge number before that; 0 until marked. */
    public int offset;

    public abstract TrieNode add(com.ibm.icu.util.a builder, CharSequence s, int start, int value);

    public abstract TrieNode register(com.ibm.icu.util.a builder);

    public abstract int markRightEdgesFirst(int edgeNumber);

    public abstract void write(com.ibm.icu.util.a builder);
}
