package unnamed;

/** A connection to a database. */
public interface DatabaseConnection {}
