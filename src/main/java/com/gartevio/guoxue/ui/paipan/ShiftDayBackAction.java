/*
 * Moves the list entry at index by one step backwards through PaipanChartKt.shiftLiuTime, using
 * the same call as ShiftDayForwardAction but with a step of -1.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ShiftDayBackAction implements T3.a_2 {
    public final int index;
    public final int columnOffset;
    public final List list;
    public final T3.l_2 onItemChange;

    public ShiftDayBackAction(int index, int columnOffset, List list, T3.l_2 onItemChange) {
        this.index = index;
        this.columnOffset = columnOffset;
        this.list = list;
        this.onItemChange = onItemChange;
    }

    @Override
    public final Object a() {
        // Argument order is columnOffset, list, callback, index, step, which differs from the
        // constructor's order.
        PaipanChartKt.shiftLiuTime(columnOffset, list, onItemChange, index, -1);
        return G3.s_2.a;
    }
}
