package unnamed;

/** Takes an int value, such as a player's new repeat mode. */
public interface IntReceiver {
    void receive(int value);
}
