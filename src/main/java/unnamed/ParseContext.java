package unnamed;

/** What a JsonParser reads beside the JSON. */
public interface ParseContext {}
