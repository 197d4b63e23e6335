package com.google.android.material.datepicker;

import android.content.Context;
import android.widget.GridView;

import unnamed.CalendarAdapter;

/** Stand-in for Material's month grid of the date picker: a GridView of a CalendarAdapter. */
public class MaterialCalendarGridView extends GridView {
    public MaterialCalendarGridView(Context context) {
        super(context);
    }

    /** The month's adapter. */
    public CalendarAdapter b() {
        return (CalendarAdapter) getAdapter();
    }
}
