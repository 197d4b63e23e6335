/*
 * Pairs an int type with a list of items; its string form is only the type's stream name and never
 * shows the items.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedList {

    public final int type;
    public final ArrayList items;

    public IndexedList(int type, ArrayList items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public String toString() {
        return StreamType.streamTypeName(type);
    }
}
