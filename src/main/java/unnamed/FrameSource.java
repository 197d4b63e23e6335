/*
 * The frame owns its buffer, so callers must close it when done; unwrap answers per requested
 * type.
 */
package unnamed;

/** A camera frame that owns its buffer and can hand it out as another type. */
public interface FrameSource {
    void close();

    /** The frame as the given type, or null when it can't be had as that type. */
    Object unwrap(TypeKey type);
}
