package unnamed;

/** A resource. */
public interface Resource {}
