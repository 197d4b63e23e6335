package unnamed;

/** The context an InputPolicy may judge an input with. */
public interface PolicyContext {}
