package unnamed;

/** Checks and applies the text of an edit dialog; returns the error to show, or null to close. */
public interface InputResultCallback {
    String onInput(String input);
}
