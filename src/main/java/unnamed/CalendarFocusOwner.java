package unnamed;

/** What a calendar month grid moves its keyboard focus for. */
public interface CalendarFocusOwner {
}
