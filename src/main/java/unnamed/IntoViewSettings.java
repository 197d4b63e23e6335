package unnamed;

/** Bring-into-view settings handed to a scrollable element. */
public interface IntoViewSettings {}
