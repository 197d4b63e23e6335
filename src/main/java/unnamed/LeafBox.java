/*
 * A Box subclass that passes its type through and always gives 1 as the second constructor
 * argument.
 */
package unnamed;

/** An MP4 box that holds data rather than other boxes. */
public final class LeafBox extends Box {
    public LeafBox(int type) {
        super(type, 1);
    }
}
