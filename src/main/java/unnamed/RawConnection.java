package unnamed;

/** The raw database connection under a Room connection. */
public interface RawConnection {}
