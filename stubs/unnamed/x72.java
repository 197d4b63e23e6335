package unnamed;

/** Stand-in for an R8-renamed Play services continuation type; nothing of it is called here. */
public interface x72 {
}
