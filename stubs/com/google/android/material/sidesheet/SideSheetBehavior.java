// Stand-in for Material's SideSheetBehavior: its state, drag helper and sheet view, moved without animation.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.Reference;

import unnamed.DragHelper;

public class SideSheetBehavior {
    /** The sheet's state (2 settling, 3 expanded, 5 hidden). */
    public int h = 5;
    public DragHelper i;
    public Reference p;

    /** Sets the state the sheet has come to. */
    public void x(int state) {
        h = state;
    }

    /** Moves the sheet to state; without a drag helper it is there at once. */
    public void z(View sheet, int state, boolean animate) {
        // The drag helper and animate are ignored: the sheet always jumps, never passing through
        // state 2.
        sheet.setVisibility(state == 5 ? View.GONE : View.VISIBLE);
        x(state);
    }
}
