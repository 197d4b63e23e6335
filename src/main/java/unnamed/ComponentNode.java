package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ComponentNode extends Box {
    public final ArrayList containers;
    public final ArrayList leaves;
    public final long sequence;

    /**
     * The second argument to the Box constructor is always 2 here.
     */
    public ComponentNode(int index, long sequence) {
        super(index, 2);
        this.sequence = sequence;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    /**
     * Returns the first container whose type equals the given type, or null if none does. Later
     * duplicates are never returned.
     */
    public final ComponentNode findContainer(int type) {
        ArrayList<ComponentNode> containers = this.containers;
        int size = containers.size();
        for (int i = 0; i < size; ++i) {
            ComponentNode node = containers.get(i);
            if (node.type == type) {
                return node;
            }
        }
        return null;
    }

    /**
     * Returns the first leaf whose type equals the given type, or null if none does. The scan is linear,
     * like findContainer.
     */
    public final LeafBox findLeaf(int type) {
        ArrayList<LeafBox> leaves = this.leaves;
        int size = leaves.size();
        for (int i = 0; i < size; ++i) {
            LeafBox leaf = leaves.get(i);
            if (leaf.type == type) {
                return leaf;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(typeName(super.type));
        sb.append(" leaves: ");
        sb.append(Arrays.toString(this.leaves.toArray()));
        sb.append(" containers: ");
        sb.append(Arrays.toString(this.containers.toArray()));
        return sb.toString();
    }
}
