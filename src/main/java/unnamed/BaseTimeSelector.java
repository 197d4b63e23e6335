package unnamed;

/** How a time picker takes its time: by the clock face or by typed text (TextInputPresenter). */
public interface BaseTimeSelector {
}
