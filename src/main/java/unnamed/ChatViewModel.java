/*
 * Owns one ChatInput, created with the model and never replaced.
 */
package unnamed;

/** The state of a chat screen: the text typed into its input. */
public final class ChatViewModel {
    public final ChatInput input = new ChatInput();
}
