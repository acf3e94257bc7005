/*
 * Replays one of three calls, picked by caseIndex, each taking the stored id and payload:
 * liveSection for 0, toActivity for 1 and showSegmentTabs for any other value.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

public final class LearnSwitchLambda implements T3.p_2 {
    public final int caseIndex;
    public final int id;
    /**
     * Its type follows caseIndex: TaskContent for 0, a0.h_2 for 1 and T3.l_2 otherwise. A mismatch
     * throws ClassCastException in d.
     */
    public final Object payload;
    public final int changedFlags;

    public LearnSwitchLambda(Object payload, int id, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.id = id;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        O.k_2 composer = (O.k_2) obj;
        Integer changedArg = (Integer) obj2;
        switch (caseIndex) {
            case 0: {
                changedArg.intValue();
                int changed = A3.g_2.G(this.changedFlags | 1);
                LearnScreenKt.liveSection(id, (TaskContent) payload, composer, changed);
                return G3.s_2.a;
            }
            case 1: {
                changedArg.getClass();
                int changed = A3.g_2.G(this.changedFlags | 1);
                // toActivity takes the derived flags and the composer before the payload, unlike
                // the other two branches.
                LearnWidgetsKt.toActivity(id, changed, composer, (a0.h_2) payload);
                return G3.s_2.a;
            }
            default: {
                changedArg.intValue();
                int changed = A3.g_2.G(this.changedFlags | 1);
                StudyScreenKt.showSegmentTabs(id, (T3.l_2) payload, composer, changed);
                return G3.s_2.a;
            }
        }
    }
}
