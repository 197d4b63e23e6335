package unnamed;

/** A container of items. */
public interface ItemContainer {}
