/*
 * Holds up to three captured objects, an int of flags and a kind number, and when d is called
 * picks one of six functions by kind and forwards the captured values to it. Each branch casts the
 * three objects to the types its target expects, so whoever builds this must pair kind with
 * matching objects or the cast throws ClassCastException. Every branch passes flags with its
 * lowest bit set through A3.g_2.G and returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.LiveOpenRoom;

import java.util.ArrayList;

public final class DiscoverActionLambda implements T3.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed on as flags | 1, so the lowest bit is always set: 4 becomes 5 and 5 stays 5.
     */
    public final int flags;

    public DiscoverActionLambda(Object first, Object second, Object third, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * The first argument is cast to O.k_2 and the second to Integer. A non-Integer second argument
     * throws ClassCastException, and a null one throws NullPointerException at the getClass or
     * intValue call in each branch.
     */
    @Override
    public final Object d(Object composerObject, Object changedObject) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) composerObject;
        Integer num = (Integer) changedObject;
        switch (kind) {
            case 0:
            num.getClass();
            int changed = A3.g_2.G(this.flags | 1);
            Object firstValue = this.first;
            ArrayList arrayList = (ArrayList) firstValue;
            T3.l_2 pageResolver = (T3.l_2) this.second;
            a0.h_2 modifier = (a0.h_2) this.third;
            // This target takes the changed value first and the list last, unlike the other
            // branches, which put the composer and changed value at the end.
            CourseDetailScreens.TeacherItemList(changed, composer, pageResolver, modifier, arrayList);
            return G3.s_2.a;
        case 1:
            num.getClass();
            int changed2 = A3.g_2.G(this.flags | 1);
            Object thirdValue = this.third;
            T3.a_2 cb = (T3.a_2) this.second;
            T3.a_2 dialogAction = (T3.a_2) thirdValue;
            com.gartevio.guoxue.ui.learn.TrialOverlayPanels.TrialOverlay((String) this.first, cb, dialogAction, composer, changed2);
            return G3.s_2.a;
        case 2:
            num.intValue();
            int changed3 = A3.g_2.G(this.flags | 1);
            com.gartevio.guoxue.ui.live.LiveLivingContentKt.LiveOpenRoomContent((LiveOpenRoom) this.first, (com.gartevio.guoxue.ui.nav.NavActions) this.second, (T3.a_2) this.third, composer, changed3);
            return G3.s_2.a;
        case 3:
            num.intValue();
            int changed4 = A3.g_2.G(this.flags | 1);
            Object secondValue = this.second;
            Object thirdValue2 = this.third;
            com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt.BaziBirthSheet((com.gartevio.guoxue.data.BaziBirthValue) this.first, (T3.l_2) secondValue, (T3.l_2) thirdValue2, composer, changed4);
            return G3.s_2.a;
        case 4:
        num.getClass();
            int changed5 = A3.g_2.G(this.flags | 1);
            T3.l_2 onChange = (T3.l_2) this.second;
            A0.o1_2.c(changed5, composer, (T3.a_2) this.third, onChange, (String) this.first);
            return G3.s_2.a;
        // Kind 5 and any other unmatched value, negatives included, land here, so first must be a
        // String and third a W.a_2.
        default:
        num.getClass();
            int changed6 = A3.g_2.G(this.flags | 1);
            Object firstValue2 = this.first;
            Object thirdValue3 = this.third;
            com.gartevio.guoxue.ui.paipan.PaipanComposables.PaipanChartScreen((String) firstValue2, (com.gartevio.guoxue.ui.nav.NavActions) this.second, (W.a_2) thirdValue3, composer, changed6);
            return G3.s_2.a;
        }
    }
}
