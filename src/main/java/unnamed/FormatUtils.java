/*
 * Static helpers: one writes the skeleton token for a number sign-display option, the other builds
 * a scroll modifier chain.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import com.ibm.icu.number.NumberFormatter;

public abstract class FormatUtils {
    /**
     * Appends one token for each known sign display and returns; any value without a case falls
     * through to Branches.unexpected with nothing appended.
     */
    public static void appendSignDisplay(NumberFormatter.SignDisplay signDisplay, StringBuilder sb) {
        switch (signDisplay) {
            case AUTO:
                sb.append("sign-auto");
                return;
            case ALWAYS:
                sb.append("sign-always");
                return;
            case NEVER:
                sb.append("sign-never");
                return;
            case ACCOUNTING:
                sb.append("sign-accounting");
                return;
            case ACCOUNTING_ALWAYS:
                sb.append("sign-accounting-always");
                return;
            case EXCEPT_ZERO:
                sb.append("sign-except-zero");
                return;
            case ACCOUNTING_EXCEPT_ZERO:
                sb.append("sign-accounting-except-zero");
                return;
            case NEGATIVE:
                sb.append("sign-negative");
                return;
            case ACCOUNTING_NEGATIVE:
                sb.append("sign-accounting-negative");
                return;
        }
        Branches.unexpected();
    }

    public static ModifierChain applyScrollable(
            ModifierChain modifier,
            androidx.compose.foundation.lazy.b state,
            Orientation orientation,
            androidx.compose.foundation.c overscrollEffect,
            boolean reverseDirection,
            FlingHandler flingBehavior,
            IntoViewSettings bringIntoViewConfig
    ) {
        // The axis modifier, chosen by orientation, is chained before the scrollable element;
        // every other argument is passed on unchanged, with a literal false between the
        // bring-into-view settings and the overscroll effect.
        EmptyModifier base = EmptyModifier.INSTANCE;
        return modifier.then(orientation == Orientation.Vertical
                        ? AxisModifiers.forAxis(base, AxisConfig.VERTICAL)
                        : AxisModifiers.forAxis(base, AxisConfig.HORIZONTAL))
                .then(new ScrollableModifierElement(
                        state,
                        orientation,
                        reverseDirection,
                        flingBehavior,
                        bringIntoViewConfig,
                        false,
                        overscrollEffect
                ));
    }
}
