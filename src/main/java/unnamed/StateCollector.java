/*
 * A flow collector whose state field, fixed by the constructor, chooses how each emitted value is
 * read. State 0 reads a CollectedState, 1 a SwipeUpdate, 2 a Boolean, 4 an InteractionEvent and
 * any other state a PackedValue. The constructor that takes a scope always uses state 0.
 */
package unnamed;

import androidx.compose.material3.internal.SwipeEdge;

public final class StateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int state;

    public StateCollector(kotlinx.coroutines.CoroutineScope scope) {
        this.state = 0;
    }

    @Override // kotlinx FlowCollector
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.state) {
            case 0:
                CollectedState collected = (CollectedState) value;
                throw null;
            case 1:
                SwipeUpdate update = (SwipeUpdate) value;
                float offset = update.offset;
                int edgeIndex = update.edgeIndex;
                // An edgeIndex of 1 selects the right edge, while 0 and every other value select
                // the left.
                if (edgeIndex == 0 || edgeIndex != 1) {
                    SwipeEdge swipeEdge = SwipeEdge.Left;
                    SwipeEdge otherEdge = SwipeEdge.Left;
                    throw null;
                }
                SwipeEdge secondEdge = SwipeEdge.Right;
                throw null;
            case 2:
                // A true value in state 2 continues into the state 3 branch.
                if (!((Boolean) value).booleanValue()) {
                    throw null;
                }
            case 3:
                throw null;
            case 4:
                InteractionEvent interaction = (InteractionEvent) value;
                // Interaction kinds are tested in order (press, release, cancel), with a final
                // branch for any other kind.
                if (interaction instanceof PressEvent) {
                    throw null;
                } else if (interaction instanceof ReleaseEvent) {
                    throw null;
                } else {
                    if (interaction instanceof CancelEvent) {
                        throw null;
                    }
                    throw null;
                }
            default:
                long packed = ((PackedValue) value).packed;
                throw null;
        }
    }

    public StateCollector(int state) {
        this.state = state;
    }
}
