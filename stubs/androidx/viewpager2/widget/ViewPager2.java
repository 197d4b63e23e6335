package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for AndroidX ViewPager2: a ViewGroup over a horizontal RecyclerView (m) whose pages
 * are its width apart; d is the current page.
 */
public class ViewPager2 extends ViewGroup {
    public int d;
    public final RecyclerView m;
    public final AccessibilityProvider H = new AccessibilityProvider();

    public ViewPager2(Context context) {
        super(context);
        m = new RecyclerView(context);
        addView(m);
    }

    /** Takes the page the pages have settled on as the current one. */
    public void e() {
        int width = m.getWidth();
        int page = width == 0 ? d : Math.round((float) m.getScrollX() / width);
        if (page != d) {
            d = page;
            H.X();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        m.layout(0, 0, r - l, b - t);
    }

    /** Tells accessibility services which page is current. */
    public final class AccessibilityProvider {
        public void X() {
            setStateDescription(String.valueOf(d + 1));
        }
    }
}
