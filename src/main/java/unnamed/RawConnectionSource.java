/*
 * rawConnection hands back the RawConnection, which declares no members of its own.
 */
package unnamed;

/** Gives access to the raw connection under a Room connection. */
public interface RawConnectionSource {
    RawConnection rawConnection();
}
