package unnamed;

/** A class that initializes something when it loads. */
public interface Initializable {}
