/*
 * Stores three objects and a case number. On each d it casts the objects to what the chosen target
 * expects and forwards them with the first argument cast to O.k_2 and a derived flag value. There
 * are seven targets: exerciseList, TicketGrid, PillarCard, NoteInputSection, CategoryDetail,
 * SelectButton and CertCard, and CertCard serves any caseIndex of 6 or more or below 0. Two
 * constructors fix the case at 1 or 2 and take typed arguments, while the third takes the case
 * from its caller, so the objects passed must match that case's casts.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.data.CertItem;
import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.ui.order.CouponGridKt;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziNotesSectionKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreensKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.CertScreenKt;

import java.util.ArrayList;

public final class LearnMultiActionLambda implements T3.p_2 {
    public final int caseIndex;
    /**
     * The field names do not follow argument positions. Some targets take third before second, and
     * case 2 passes third as its String and second as its a0.h_2.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final int changedFlags;

    public LearnMultiActionLambda(DensityScale second, ArrayList first, T3.a_2 third, int changedFlags) {
        this.caseIndex = 1;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the String in third and the a0.h_2 in second, which are the slots case 2 reads them
     * from.
     */
    public LearnMultiActionLambda(BaziHepanSlot first, String third, a0.h_2 second, int changedFlags) {
        this.caseIndex = 2;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * The G3.c_2 passed as third must also be the T3.l_2 or T3.a_2 that the branch for the given
     * case casts it to.
     */
    public LearnMultiActionLambda(Object first, Object second, G3.c_2 third, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        O.k_2 composer = (O.k_2) obj;
        Integer changedArg = (Integer) obj2;
        switch (caseIndex) {
            case 0: {
                // The getClass or intValue call on the Integer only rejects null; its value is
                // never used.
                changedArg.getClass();
                int changed = A3.g_2.G(this.changedFlags | 1);
                ArrayList items = (ArrayList) this.first;
                a0.h_2 modifier = (a0.h_2) this.second;
                // exerciseList takes the derived flags and the composer first and the items last,
                // unlike the other targets.
                LearnScreenKt.exerciseList(changed, composer, (T3.l_2) this.third, modifier, items);
                return G3.s_2.a;
            }
            case 1: {
                changedArg.getClass();
                int changed = A3.g_2.G(this.changedFlags | 1);
                ArrayList items = (ArrayList) this.first;
                T3.a_2 action = (T3.a_2) this.third;
                CouponGridKt.TicketGrid((DensityScale) this.second, items, action, composer, changed);
                return G3.s_2.a;
            }
            case 2: {
                changedArg.intValue();
                int changed = A3.g_2.G(this.changedFlags | 1);
                BaziHepanScreenKt.PillarCard((BaziHepanSlot) this.first, (String) this.third, (a0.h_2) this.second, composer, changed);
                return G3.s_2.a;
            }
            case 3: {
                changedArg.intValue();
                int changed = A3.g_2.G(this.changedFlags | 1);
                BaziNotesSectionKt.NoteInputSection((String) this.first, (String) this.second, (T3.l_2) this.third, composer, changed);
                return G3.s_2.a;
            }
            case 4: {
                changedArg.intValue();
                int changed = A3.g_2.G(this.changedFlags | 1);
                DaliurenResultScreenKt.CategoryDetail((DaliurenApi.DaliurenContent) this.first, (String) this.second, (T3.l_2) this.third, composer, changed);
                return G3.s_2.a;
            }
            case 5: {
                changedArg.getClass();
                int changed = A3.g_2.G(this.changedFlags | 1);
                a0.h_2 modifier = (a0.h_2) this.second;
                T3.a_2 action = (T3.a_2) this.third;
                LiuyaoClassicScreensKt.SelectButton((String) this.first, modifier, action, composer, changed);
                return G3.s_2.a;
            }
            default: {
                changedArg.intValue();
                int changed = A3.g_2.G(this.changedFlags | 1);
                CertScreenKt.CertCard((DensityScale) this.first, (CertItem) this.second, (T3.a_2) this.third, composer, changed);
                return G3.s_2.a;
            }
        }
    }
}
