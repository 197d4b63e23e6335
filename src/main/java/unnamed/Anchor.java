package unnamed;

/** A position in a slot table that stays put while groups move. */
public final class Anchor {
}
