/*
 * An MP4 box base holding a packed four-character type and a leaf-or-container kind; toString
 * prints the type as text.
 */
package unnamed;

/** An MP4 box: its four-character type and whether it is a leaf (1) or a container (2). */
public abstract class Box {
    public final int type;
    public final int kind;

    public Box(int type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    /** The four characters packed in type, such as "moov". */
    public static String typeName(int type) {
        // Each byte of type, high byte first, becomes one character: 0x6D6F6F76 gives m, o, o, v,
        // that is "moov".
        return new String(new char[] {
            (char) ((type >> 24) & 0xFF), (char) ((type >> 16) & 0xFF), (char) ((type >> 8) & 0xFF), (char) (type & 0xFF)});
    }

    @Override
    public String toString() {
        return typeName(type);
    }
}
