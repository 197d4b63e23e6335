package unnamed;

/** An input that an InputPolicy judges. */
public interface PolicyInput {}
