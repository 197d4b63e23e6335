/*
 * Holds one mutable value; toString yields "null" when it is null, otherwise the value's own text.
 */
package unnamed;

public final class ObjectWrapper {
    public Object value;

    public ObjectWrapper(Object object) {
        this.value = object;
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        if (obj == null) {
            return "null";
        }
        return obj.toString();
    }
}
