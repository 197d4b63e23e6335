package unnamed;

/** The data that a fetch result came from. */
public interface SourceData {}
