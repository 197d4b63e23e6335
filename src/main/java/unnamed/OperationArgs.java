/*
 * Gives positional access to a recorded change's arguments by index.
 */
package unnamed;

/**
 * The arguments of a recorded change; handed in by the Compose runtime.
 */
public interface OperationArgs {
    Object argumentAt(int index);
}
