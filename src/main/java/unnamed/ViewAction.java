package unnamed;

/** Something done to a view. */
public interface ViewAction {
}
