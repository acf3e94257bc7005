package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

public final class StartSaveAction implements T3.a_2 {
    public final j4.c_2 scope;
    public final O.o0_2 savingFlagState;
    public final O.o0_2 savedCountState;
    public final Context context;
    public final O.o0_2 invertedFlagState;
    public final O.o0_2 chartState;
    public final O.o0_2 listState;
    public final O.o0_2 pageState;
    public final O.o0_2 selectionState;

    public StartSaveAction(j4.c_2 scope, O.o0_2 savingFlagState, O.o0_2 savedCountState, Context context, O.o0_2 invertedFlagState, O.o0_2 chartState, O.o0_2 listState, O.o0_2 pageState, O.o0_2 selectionState) {
        this.scope = scope;
        this.savingFlagState = savingFlagState;
        this.savedCountState = savedCountState;
        this.context = context;
        this.invertedFlagState = invertedFlagState;
        this.chartState = chartState;
        this.listState = listState;
        this.pageState = pageState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object a() {
        // A set savingFlagState skips everything, the toast included.
        if (!(Boolean) savingFlagState.getValue()) {
            int fetchCount = BaziHepanScreenKt.unboxInt(savedCountState);
            Context targetContext = context;
            if (fetchCount <= 0) {
                BaziHepanScreenKt.showToast(targetContext, "\u8fd9\u6b21\u5408\u76d8\u8fd8\u6ca1\u8bb0\u4e0a,\u7a0d\u7b49\u4e00\u4e0b\u518d\u5b58");
            } else {
                O.o0_2 activeState = invertedFlagState;
                // isActive is read once here as the opposite of the stored value; later changes to
                // invertedFlagState do not alter what the task receives.
                boolean isActive = !(Boolean) activeState.getValue();
                // The flag is only set on the path that starts the task, so a rejected count
                // leaves it false and a later call can retry.
                savingFlagState.setValue(Boolean.TRUE);
                StarCaseSaveTask task = new StarCaseSaveTask(isActive, savedCountState, chartState, listState, pageState, selectionState, savingFlagState, activeState, targetContext, null);
                e4.e_2.b(scope, null, null, task, 3);
            }
        }

        return G3.s_2.a;
    }
}
