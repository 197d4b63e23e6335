package unnamed;

/** The format that Options names. */
public interface FormatSpec {}
