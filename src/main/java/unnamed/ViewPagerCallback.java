/*
 * Reacts to page events of the ViewPager2 it holds. The kind set at construction picks the branch
 * taken in both overridden callbacks.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The kind selects the behaviour. With 0 it tracks the selected page; any
 * other value moves focus.
 */
public final class ViewPagerCallback extends PageChangeCallback {
    public final int kind;
    public final ViewPager2 viewPager;

    public ViewPagerCallback(ViewPager2 viewPager, int kind) {
        super();
        this.kind = kind;
        this.viewPager = viewPager;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0: {
                ViewPager2 viewPager2 = this.viewPager;
                // Acts only when position differs from d, so selecting the same page again does
                // nothing; otherwise d is updated before H.X runs.
                if (viewPager2.d != position) {
                    viewPager2.d = position;
                    viewPager2.H.X();
                }
                break;
            }
            default: {
                ViewPager2 viewPager2 = this.viewPager;
                // Focus is cleared first; only if the pager still holds focus afterwards does m
                // request focus in the forward direction.
                viewPager2.clearFocus();
                if (viewPager2.hasFocus()) {
                    viewPager2.m.requestFocus(View.FOCUS_FORWARD);
                }
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 0: {
                // State 0 is ViewPager2.SCROLL_STATE_IDLE, so e runs once scrolling settles. Other
                // kinds ignore scroll state changes.
                if (state == 0) {
                    this.viewPager.e();
                }
                break;
            }
            default:
                break;
        }
    }
}
