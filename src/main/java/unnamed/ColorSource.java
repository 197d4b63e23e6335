/*
 * A single getter returning a colour in ColorValue's packed long form.
 */
package unnamed;

/** Gives a packed colour (ColorValue's form; 16 means not specified). */
public interface ColorSource {
    long colorValue();
}
