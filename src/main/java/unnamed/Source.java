package unnamed;

/** A source. */
public interface Source {}
