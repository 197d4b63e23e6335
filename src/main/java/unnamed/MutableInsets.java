/*
 * Insets backed by a MutableObservableState that holds an InsetValues rectangle. Each side getter
 * reads the current rectangle, so after setRect every later read sees the new values. The
 * measuring callback and layout direction passed to the getters do not change the result. Equality
 * compares only the rectangles, while the hash uses only the name.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class MutableInsets implements InsetsProvider {
    public final String name;
    /**
     * Holds the current InsetValues; the getters, equals and toString all read through it and
     * never keep a copy.
     */
    public final MutableObservableState state;


    public MutableInsets(InsetValues rect, String name) {
        super();
        this.name = name;
        this.state = androidx.compose.runtime.h.e(rect);
    }

    // 覆写

    @Override
    public final int getTop(TextMeasureCallback callback) {
        return this.getRect().top;
    }

    @Override
    public final int getLeft(TextMeasureCallback callback, LayoutDirection direction) {
        return this.getRect().left;
    }

    @Override
    public final int getBottom(TextMeasureCallback callback) {
        return this.getRect().bottom;
    }

    @Override
    public final int getRight(TextMeasureCallback callback, LayoutDirection direction) {
        return this.getRect().right;
    }

    public final InsetValues getRect() {
        return (InsetValues) this.state.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        // The name is not compared, so two instances with different names but equal rectangles are
        // equal.
        if(other == this) {
            return true;
        }
        return other instanceof MutableInsets ? Equality.areEqual(this.getRect(), ((MutableInsets)other).getRect()) : false;
    }

    public final void setRect(InsetValues rect) {
        this.state.setValue(rect);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // The state is read once per side, building text like name(left=0, top=24, right=0,
        // bottom=, and then the bottom value and ')' go to StringHelpers.join for the rest.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.name);
        stringBuilder.append("(left=");
        stringBuilder.append(this.getRect().left);
        stringBuilder.append(", top=");
        stringBuilder.append(this.getRect().top);
        stringBuilder.append(", right=");
        stringBuilder.append(this.getRect().right);
        stringBuilder.append(", bottom=");
        return StringHelpers.join(stringBuilder, this.getRect().bottom, ')');
    }
}
