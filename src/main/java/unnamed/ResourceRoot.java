package unnamed;

/** Root of the resource classes. */
public abstract class ResourceRoot {}
