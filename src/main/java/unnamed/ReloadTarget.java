/*
 * reload takes a force flag, and each implementation decides what forcing changes.
 */
package unnamed;

/** Something that reloads its content. */
public interface ReloadTarget {
    void reload(boolean force);
}
