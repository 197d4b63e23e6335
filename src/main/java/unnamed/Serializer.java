package unnamed;

/** A serializer of a ResourceTriple. */
public interface Serializer {}
