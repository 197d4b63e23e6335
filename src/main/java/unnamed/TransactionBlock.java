package unnamed;

/** A block run inside a transaction. */
public interface TransactionBlock {}
