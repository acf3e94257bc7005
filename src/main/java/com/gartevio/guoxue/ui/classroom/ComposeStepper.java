/*
 * Stores an int, two untyped slots and a mask so d can replay one of five calls with the composer
 * it receives, with the branch picked by kind. Each branch casts value and callback to different
 * types, so the stored objects must match the chosen kind or d throws a ClassCastException. The
 * two constructors differ only in parameter order and in typing callback as G3.c_2 in the second.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.MingshiClassroom;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.discover.CourseDetailScreens;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt2;
import com.gartevio.guoxue.ui.learn.LearnScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;

import java.util.List;

public final class ComposeStepper implements T3.p_2 {
    public final int kind;
    public final int changedBits;
    public final int arg;
    public final Object value;
    public final Object callback;

    public ComposeStepper(int arg, int changedBits, int kind, Object value, Object callback) {
        this.kind = kind;
        this.arg = arg;
        this.value = value;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        Integer changedValue = (Integer) changedArg;
        // Kinds 0 to 3 have their own branches; every other kind, such as 4 or -1, calls
        // BaziSegmentPicker with value cast to a List.
        switch (this.kind) {
            case 0: {
                changedValue.intValue();
                // Bit 0 of the stored mask is set in all branches, so changedBits 8 arrives at
                // A3.g_2.G as 9.
                int changed = A3.g_2.G(this.changedBits | 1);
                // In this branch value must be a String and callback a NavActions.
                ClassroomPadKt.ClassroomPadAction(this.arg, (String) this.value, (NavActions) this.callback, composer, changed);
                break;
            }
            case 1: {
                changedValue.getClass();
                int changed = A3.g_2.G(this.changedBits | 1);
                W.a_2 listener = (W.a_2) this.callback;
                DiscoverScreenKt2.wrappedGrid((List) this.value, this.arg, listener, composer, changed);
                break;
            }
            case 2: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.changedBits | 1);
                CourseDetailScreens.renderSessionItem((MingshiClassroom) this.value, this.arg, (T3.a_2) this.callback, composer, changed);
                break;
            }
            case 3: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.changedBits | 1);
                // DocSection takes the int first and the TaskContent second, unlike the other
                // branches, which pass value before arg.
                LearnScreenKt.DocSection(this.arg, (TaskContent) this.value, (T3.a_2) this.callback, composer, changed);
                break;
            }
            default: {
                changedValue.intValue();
                int changed = A3.g_2.G(this.changedBits | 1);
                BaziBirthSheetKt.BaziSegmentPicker((List) this.value, this.arg, (T3.l_2) this.callback, composer, changed);
                break;
            }
        }
        return G3.s_2.a;
    }

    public ComposeStepper(Object value, int arg, G3.c_2 callback, int changedBits, int kind) {
        this.kind = kind;
        this.value = value;
        this.arg = arg;
        this.callback = callback;
        this.changedBits = changedBits;
    }
}
