package unnamed;

/** A colour that a Transformer applies. */
public interface ColorInput {}
