/*
 * An immutable holder of the single Gate that opened.
 */
package unnamed;

/** The result handed on when a gate opens: the gate. */
public final class GateResult {
    public final Gate gate;

    public GateResult(Gate gate) {
        this.gate = gate;
    }
}
