package unnamed;

/** A function that FunctionHolder holds. */
public interface AppFunction {}
