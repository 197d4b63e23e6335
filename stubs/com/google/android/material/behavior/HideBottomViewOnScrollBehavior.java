// Stand-in for Material's HideBottomViewOnScrollBehavior: its animator and its state (1 scrolled out, 2 in).
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

public class HideBottomViewOnScrollBehavior {
    public ViewPropertyAnimator k;
    public int j;
}
