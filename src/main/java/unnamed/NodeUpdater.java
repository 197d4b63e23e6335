/*
 * Function1 whose behaviour depends on id, used to pass SharedValueNode values between nodes, plus
 * two static helpers that apply a value or a block to a composer's current node.
 */
package unnamed;

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction;

public final class NodeUpdater implements kotlin.jvm.functions.Function1 {
    public final int id;
    public final SharedValueNode node;

    public NodeUpdater(SharedValueNode node, int id) {
        this.id = id;
        this.node = node;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 pushes this node's provided value into each visited node, notifying only when it
        // changed and skipping that node's descendants; any other id copies the visited node's
        // provided value into this node and returns false.
        switch (this.id) {
            case 0:
                TraversableKeyNode visited = (TraversableKeyNode) obj;
                SharedValueNode other = (SharedValueNode) visited;
                NodeValue value = this.node.provided;
                boolean same = Equality.areEqual(other.current, value);
                if (!same) {
                    other.current = value;
                    other.onValueChanged();
                }
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal;
            default:
                TraversableKeyNode target = (TraversableKeyNode) obj;
                this.node.current = ((SharedValueNode) target).provided;
                return Boolean.FALSE;
        }
    }

    /** Compose's Updater.set: hands a new value to the setter for the composer's current node. */
    public static void set(ComposeContextImpl composer, kotlin.jvm.functions.Function2 setter, Object value) {
        // While inserting the value is always applied; otherwise only when it differs from the
        // remembered one, which is updated before the setter runs.
        if (composer.inserting || !Equality.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            setter.invoke(composer.currentNode, value);
        }
    }

    /** Runs block on the composer's current node. */
    public static void runUpdate(ComposeContextImpl composer, kotlin.jvm.functions.Function1 block) {
        block.invoke(composer.currentNode);
    }
}
