package unnamed;

/** The source of a SizedFactoryKey's sizes. */
public interface SizeSource {}
