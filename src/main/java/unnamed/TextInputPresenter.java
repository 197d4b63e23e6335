/*
 * Holds the four views of a time picker's typed-entry mode, and can force a container to lay out
 * and redraw so its fields' error texts appear.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.timepicker.ChipTextInputComboView;

/** The time picker's keyboard mode: hour and minute fields with their labels. */
public class TextInputPresenter implements BaseTimeSelector {
    public final ChipTextInputComboView hourInput;
    public final ChipTextInputComboView minuteInput;
    public final TextView hourLabel;
    public final TextView minuteLabel;

    public TextInputPresenter(ChipTextInputComboView hourInput, ChipTextInputComboView minuteInput,
            TextView hourLabel, TextView minuteLabel) {
        this.hourInput = hourInput;
        this.minuteInput = minuteInput;
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
    }

    /** Lays out the container again so the fields' error texts are shown. */
    public static void layoutErrors(ViewGroup container) {
        // requestLayout measures the container and its subtree again on the next pass.
        container.requestLayout();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Only direct children are invalidated; each one is redrawn even if its size did not
            // change.
            child.invalidate();
        }
    }
}
