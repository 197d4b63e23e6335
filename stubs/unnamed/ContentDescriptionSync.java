package unnamed;

/**
 * Stand-in for an R8-renamed Material callback: brings an icon button's tooltip in line with its
 * content description.
 */
public interface ContentDescriptionSync {
    void syncContentDescription();
}
