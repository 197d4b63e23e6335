package unnamed;

/** The data source of a ResourceTriple. */
public interface DataSource {}
