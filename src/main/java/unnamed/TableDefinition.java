package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named table and the types of its elements, in order; count is the element count, set by the
 * definer once the elements are added.
 */
public final class TableDefinition {
    public final String name;
    public final List<TypeDescriptor> entries = new ArrayList<>();
    public int count;

    public TableDefinition(String name) {
        this.name = name;
    }

    public void addElement(TypeDescriptor element) {
        entries.add(element);
    }
}
