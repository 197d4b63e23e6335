package unnamed;

/** Where an EntryProcessor puts what it makes of each entry. */
public interface EntrySink {
}
