/*
 * Uses the record's id to reset one state and hand a LoadRecordTask to e4.e_2.b on the captured
 * scope. The task receives resultState, modeState and the context, so results flow back through
 * those states rather than through a's return value.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

import com.gartevio.guoxue.data.RecordItem;

public final class LaunchCalendarJobAction implements T3.a_2 {
    public final RecordItem record;
    public final e4.C_2 scope;
    public final O.o0_2 pendingState;
    public final O.o0_2 resultState;
    public final O.l0_2 modeState;
    public final Context context;

    public LaunchCalendarJobAction(RecordItem record, e4.C_2 scope, O.o0_2 pendingState, O.o0_2 resultState,
            O.l0_2 modeState, Context context) {
        this.record = record;
        this.scope = scope;
        this.pendingState = pendingState;
        this.resultState = resultState;
        this.modeState = modeState;
        this.context = context;
    }

    @Override
    public final Object a() {
        Integer newestId = record.getId();
        // A record with a null id makes a do nothing. pendingState keeps its value and no task is
        // built.
        if (newestId != null) {
            int id = newestId;
            // pendingState is set to null before the task is created and handed over.
            pendingState.setValue(null);
            LoadRecordTask task = new LoadRecordTask(id, resultState, modeState, context, null);
            e4.e_2.b(scope, null, null, task, 3);
        }
        return G3.s_2.a;
    }
}
