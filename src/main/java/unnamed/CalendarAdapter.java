/*
 * A grid adapter with offset blank cells followed by one cell per day, so position p shows day p -
 * offset + 1. The focus helpers accept only positions that are days, and reject the blanks before
 * them and anything after the last day.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The days of one month in a week grid: the first cell holds the weekday offset of day 1, so
 * the days are the positions firstPosition() to lastPosition().
 */
public final class CalendarAdapter extends BaseAdapter {
    public final int offset;
    public final int days;

    public CalendarAdapter(int offset, int days) {
        this.offset = offset;
        this.days = days;
    }

    public int firstPosition() {
        return offset;
    }

    public int lastPosition() {
        return offset + days - 1;
    }

    /** The position itself when it is a day, else -1. */
    public int nextPosition(int position) {
        // With offset 3 and days 30, positions 3 to 32 are days; positions 0 to 2, and 33 and
        // above, give -1.
        return position >= firstPosition() && position <= lastPosition() ? position : -1;
    }

    public int previousPosition(int position) {
        // Uses the same rule as nextPosition, so moving in either direction accepts a day and
        // rejects a blank alike.
        return nextPosition(position);
    }

    @Override
    public int getCount() {
        // Blank lead-in cells plus days, with no trailing blanks to fill out the last week.
        return offset + days;
    }

    @Override
    public Object getItem(int position) {
        // With offset 3, position 3 gives day 1 and position 5 gives day 3; earlier positions give
        // null.
        return position < offset ? null : position - offset + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView; otherwise a new one is made.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        Object day = getItem(position);
        // A blank lead-in cell shows empty text.
        cell.setText(day == null ? "" : day.toString());
        return cell;
    }
}
