/*
 * Replays one of two stored calls on each d, chosen by caseIndex. Case 0 calls
 * PencilNoteKitKt.PencilNoteComposerSheet with target as a Bitmap and first and second as T3.a_2
 * and T3.p_2. Any other value calls DaliurenAiScreen with target as NavActions and first and
 * second as Strings.
 */
package com.gartevio.guoxue.ui.learn;

import android.graphics.Bitmap;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.DaliurenAiScreenKt;

public final class LearnImageOrNavLambda implements T3.p_2 {
    public final int caseIndex;
    public final Object target;
    public final int index;
    /**
     * first, second and target are Object because their types change with caseIndex. A value of
     * the wrong type throws ClassCastException at the cast in d.
     */
    public final Object first;
    public final Object second;
    public final int changedFlags;

    public LearnImageOrNavLambda(Object target, int index, Object first, Object second, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.index = index;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed = A3.g_2.G(changedFlags | 1);
                PencilNoteKitKt.PencilNoteComposerSheet((Bitmap) target, index, (T3.a_2) first, (T3.p_2) second, composer, changed);
                return G3.s_2.a;
            }
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed = A3.g_2.G(changedFlags | 1);
                DaliurenAiScreenKt.DaliurenAiScreen((NavActions) target, index, (String) first, (String) second, composer, changed);
                return G3.s_2.a;
            }
        }
    }
}
