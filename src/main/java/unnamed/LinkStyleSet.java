package unnamed;

/** Compose's TextLinkStyles: the styles of a link annotation. */
public final class LinkStyleSet {
}
