// Stand-in replacement of the outside chat SDK (co.torvivia.tinodesdk), written from the app's calls.
package co.torvivia.tinodesdk.model;

/** A value that takes in the set fields of a newer one. */
public interface Mergeable {
    /** Returns whether anything changed. */
    boolean merge(Mergeable other);
}
