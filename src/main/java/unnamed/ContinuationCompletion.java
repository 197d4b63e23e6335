package unnamed;

/** The state of a background operation, posted as it progresses. */
public final class ContinuationCompletion extends PostableValue {
}
