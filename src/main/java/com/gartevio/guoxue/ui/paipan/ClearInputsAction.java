/*
 * Captures a record, a scope and the form's states. When a runs, it passes them all to
 * DaliurenRecordsScreenKt.MoveToGroupSheet.moveItemToGroup with a fixed mode of 0.
 * ClearSectionAction performs the same call but takes the mode as a constructor argument.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

import com.gartevio.guoxue.data.RecordItem;

public final class ClearInputsAction implements T3.a_2 {
    public final RecordItem record;
    public final e4.C_2 scope;
    public final O.o0_2 titleState;
    public final O.o0_2 timeState;
    public final O.o0_2 calendarType;
    /**
     * Passed as the first argument of moveItemToGroup, ahead of the mode.
     */
    public final int position;
    public final O.l0_2 selectedState;
    public final O.o0_2 hourState;
    public final O.o0_2 minuteState;
    public final O.o0_2 dayState;
    public final O.o0_2 yearList;
    public final O.o0_2 leftList;
    public final O.o0_2 rightList;
    public final O.l0_2 indexState;
    public final O.l0_2 scrollState;
    public final O.o0_2 leapMonth;
    public final Context context;

    public ClearInputsAction(RecordItem record, e4.C_2 scope, O.o0_2 titleState, O.o0_2 timeState,
            O.o0_2 calendarType, int position, O.l0_2 selectedState, O.o0_2 hourState, O.o0_2 minuteState,
            O.o0_2 dayState, O.o0_2 yearList, O.o0_2 leftList, O.o0_2 rightList, O.l0_2 indexState,
            O.l0_2 scrollState, O.o0_2 leapMonth, Context context) {
        this.record = record;
        this.scope = scope;
        this.titleState = titleState;
        this.timeState = timeState;
        this.calendarType = calendarType;
        this.position = position;
        this.selectedState = selectedState;
        this.hourState = hourState;
        this.minuteState = minuteState;
        this.dayState = dayState;
        this.yearList = yearList;
        this.leftList = leftList;
        this.rightList = rightList;
        this.indexState = indexState;
        this.scrollState = scrollState;
        this.leapMonth = leapMonth;
        this.context = context;
    }

    @Override
    public final Object a() {
        // The literal 0 sits in the mode slot. The argument order here differs from the
        // constructor's, since record and scope come first in the constructor but last in this
        // call. Reordering must follow this call rather than the field list.
        DaliurenRecordsScreenKt.MoveToGroupSheet.moveItemToGroup(position, 0, selectedState, indexState, scrollState,
                titleState, timeState, calendarType, hourState, minuteState, dayState, yearList, leftList, rightList,
                leapMonth, context, record, scope);
        return G3.s_2.a;
    }
}
