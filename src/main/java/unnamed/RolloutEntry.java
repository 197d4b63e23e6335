package unnamed;

/**
 * A rollout assignment of a crash report, as RolloutAssignmentEncoder receives it.
 */
public abstract class RolloutEntry {
}
