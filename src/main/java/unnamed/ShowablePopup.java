package unnamed;

/** A popup that can be shown over an anchor. */
public interface ShowablePopup {
}
