package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import com.gartevio.guoxue.data.DivinationSchool;

public final class LaunchSaveAction implements T3.a_2 {
    public final e4.C_2 scope;
    public final O.o0_2 savingState;
    public final O.o0_2 chartState;
    public final O.o0_2 dataState;
    public final DivinationSchool repository;
    public final String key;
    public final O.l0_2 leftSlot;
    public final O.l0_2 rightSlot;
    public final boolean enabled;
    public final O.o0_2 flagA;
    public final O.o0_2 flagB;
    public final O.o0_2 stateC;
    public final O.o0_2 stateD;
    public final O.l0_2 slotA;
    public final O.l0_2 slotB;
    public final Context context;
    public final O.o0_2 doneState;


    public LaunchSaveAction(e4.C_2 scope, O.o0_2 savingState, O.o0_2
                       chartState, O.o0_2 dataState, DivinationSchool repository, String key,
                       O.l0_2 leftSlot, O.l0_2 rightSlot, boolean enabled, O.o0_2
                       flagA, O.o0_2 flagB, O.o0_2 stateC, O.o0_2 stateD, O.l0_2
                       slotA, O.l0_2 slotB, Context context, O.o0_2 doneState) {
        this.scope = scope;
        this.savingState = savingState;
        this.chartState = chartState;
        this.dataState = dataState;
        this.repository = repository;
        this.key = key;
        this.leftSlot = leftSlot;
        this.rightSlot = rightSlot;
        this.enabled = enabled;
        this.flagA = flagA;
        this.flagB = flagB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.slotA = slotA;
        this.slotB = slotB;
        this.context = context;
        this.doneState = doneState;
    }

    @Override
    public final Object a() {
        // A repeat call while savingState holds true does nothing but return G3.s_2.a. getValue
        // must return a Boolean here; a null would fail on unboxing.
        if (!(Boolean) savingState.getValue()) {
            // The flag is set before the hand-off, so every later call sees true and skips until
            // savingState is set back to false.
            savingState.setValue(Boolean.TRUE);
            e4.e_2.b(scope, null, null,
                    new SaveRecordCoroutine2(chartState, dataState, repository, key,
                            leftSlot, rightSlot, enabled, flagA, flagB, stateC, stateD,
                            slotA, slotB, context, doneState, savingState, null),
                    3);
        }

        return G3.s_2.a;
    }
}
