/*
 * One method, load, which reports its outcome through the given FontLoadCallback.
 */
package unnamed;

/** Loads a font and the metadata that describes its glyphs. */
public interface FontMetadataLoader {
    void load(FontLoadCallback callback);
}
