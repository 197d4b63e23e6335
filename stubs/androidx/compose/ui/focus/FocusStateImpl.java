// Stand-in for Compose UI's focus states: ui-android's classes would clash with the node stubs.
package androidx.compose.ui.focus;

/** The focus state of a focus target node. */
public enum FocusStateImpl {
    Active, ActiveParent, Captured, Inactive
}
