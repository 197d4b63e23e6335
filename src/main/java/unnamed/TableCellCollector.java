/*
 * BiConsumer that turns each input into one table cell, applying the row, column and value
 * functions once each in that order, and appends the immutable cell to the builder's list a.
 */
package unnamed;

import com.google.common.collect.Tables;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class TableCellCollector<T, R, C, V> implements BiConsumer<com.google.common.collect.z0, T> {
    public final Function<? super T, ? extends R> rowFunction;
    public final Function<? super T, ? extends C> columnFunction;
    public final Function<? super T, ? extends V> valueFunction;

    public TableCellCollector(Function<? super T, ? extends R> rowFunction,
                              Function<? super T, ? extends C> columnFunction,
                              Function<? super T, ? extends V> valueFunction) {
        this.rowFunction = rowFunction;
        this.columnFunction = columnFunction;
        this.valueFunction = valueFunction;
    }

    @Override
    public void accept(com.google.common.collect.z0 builder, T input) {
        R row = rowFunction.apply(input);
        C column = columnFunction.apply(input);
        V value = valueFunction.apply(input);
        // Cells are only appended, so repeated row and column pairs are kept here and earlier
        // cells are never touched.
        builder.a.add(Tables.immutableCell(row, column, value));
    }
}
