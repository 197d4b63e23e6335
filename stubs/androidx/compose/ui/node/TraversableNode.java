// Stand-in for Compose UI's TraversableNode: ui-android's classes would clash with the node stubs.
package androidx.compose.ui.node;

/** A node that traversals visit; a visitor answers how to go on. */
public interface TraversableNode {
    final class Companion {
        public enum TraverseDescendantsAction {
            ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal
        }
    }
}
