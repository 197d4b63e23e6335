package unnamed;

/** A list's selection, kept in step with the list's data by the list's owner. */
public abstract class SelectionController {
    /** The range being extended by a drag, if any. */
    public Object range;

    /** Drops selected items the data no longer holds. */
    public abstract void refreshSelection();

    /** Drops the selection made so far by a gesture that has not ended. */
    public abstract void clearProvisional();
}
