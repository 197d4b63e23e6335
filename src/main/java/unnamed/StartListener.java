package unnamed;

/**
 * Told which topic the user picked in a chat list.
 */
public interface StartListener {
    void onTopicSelected(String topic);
}
