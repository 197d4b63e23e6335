// Stand-in for androidx's ViewPager2 (its AAR needs its own resources): a FrameLayout over a RecyclerView (m)
// whose pages lie its width apart; d is the current page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends FrameLayout {
    public int d;
    public RecyclerView m;
    public final AccessibilityProvider H = new AccessibilityProvider();

    public ViewPager2(Context context) {
        super(context);
        addPages(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPages(context);
    }

    private void addPages(Context context) {
        // No layout manager or snap helper is set on m, unlike androidx, which pages it
        // horizontally, so m.getLayoutManager() stays null.
        m = new RecyclerView(context);
        addView(m);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        m.setAdapter(adapter);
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

    /** Tells accessibility services which page is current. */
    public final class AccessibilityProvider {
        public void X() {
            setStateDescription(String.valueOf(d + 1));
        }
    }
}
