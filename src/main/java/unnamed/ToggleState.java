/*
 * Data modifier holding an observable state seeded with the initial checked value; modify ignores
 * its arguments and returns this same instance.
 */
package unnamed;

public final class ToggleState implements DataModifier {
    public final ObservableState state;

    public ToggleState(boolean isChecked) {
        this.state = androidx.compose.runtime.h.e(isChecked);
    }

    @Override
    public final Object modify(TextMeasureCallback measureResult, Object layoutCoordinates) {
        return this;
    }
}
