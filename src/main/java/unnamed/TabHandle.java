package unnamed;

/** One tab of a tab row, as a tab configurer sets it up. */
public interface TabHandle {
    void setLabel(CharSequence label);
}
