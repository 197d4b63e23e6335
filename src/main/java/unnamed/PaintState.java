package unnamed;

/** A paint state that a Transformer maps. */
public interface PaintState {}
