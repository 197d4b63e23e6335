package unnamed;

/** Base of the library's components; EmptyComponentBase extends it. */
public abstract class BaseComponent {}
