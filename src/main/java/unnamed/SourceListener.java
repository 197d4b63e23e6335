/*
 * One callback per change, given the window index, period id and load data.
 */
package unnamed;

/**
 * Told that the format of a media source's samples changed.
 */
public interface SourceListener {
    void onFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData);
}
