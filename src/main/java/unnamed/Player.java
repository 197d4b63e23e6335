package unnamed;

/**
 * A media player, as its analytics listeners get it.
 */
public interface Player {

}
