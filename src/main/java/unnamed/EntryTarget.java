package unnamed;

/** A target slot of an EntryTable. */
public interface EntryTarget {}
