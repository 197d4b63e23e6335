/*
 * Node element with a callback that takes an androidx.compose.ui.node.m argument.
 */
package unnamed;

public interface NodeChangeListener extends NodeElement {
    void onNodeChanged(androidx.compose.ui.node.m node);
}
