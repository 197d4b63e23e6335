package unnamed;

/** Sets up and tears down the end icon of a text-input layout. */
public abstract class IconDelegateBase {
    public final EndIconLayout endLayout;

    public IconDelegateBase(EndIconLayout endLayout) {
        this.endLayout = endLayout;
    }

    /** Removes the listeners this delegate put on the end icon. */
    public abstract void clearListeners();
}
