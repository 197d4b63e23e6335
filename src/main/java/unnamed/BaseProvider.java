package unnamed;

/** A provider. */
public interface BaseProvider {}
