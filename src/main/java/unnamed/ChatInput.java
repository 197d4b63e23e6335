/*
 * Holds one mutable string, starting empty, that update overwrites whole.
 */
package unnamed;

/** The text of a chat's input field; update replaces it, as a chip or a suggestion does. */
public final class ChatInput {
    public String text = "";

    public void update(String text) {
        this.text = text;
    }
}
