package unnamed;

/**
 * A cursor icon that is one of Android's system pointer icons, by type.
 */
public final class SystemCursorIcon implements CursorIcon {
    public final int type;

    public SystemCursorIcon(int type) {
        this.type = type;
    }
}
