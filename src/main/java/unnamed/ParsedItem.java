package unnamed;

/** An item built from JSON by a JsonParser. */
public interface ParsedItem {}
