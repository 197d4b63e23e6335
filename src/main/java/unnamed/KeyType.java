package unnamed;

/** A key that KeyWithFlag pairs with a flag. */
public final class KeyType {}
