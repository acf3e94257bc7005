/*
 * Holds the arguments for one of two calls and replays them when d runs:
 * BaziChartPanel.ContentSelector or BaziChartPanel.BaziTextInputField. Which call is made depends
 * on which constructor set $phase. The shared Object fields carry different types in each phase,
 * and d casts them back to the types that constructor stored. The stored $$dirty value is passed
 * on with its lowest bit set.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziAiExtra;
import com.gartevio.guoxue.data.BaziContent;

public final class ActionSwitch implements T3.p_2 {
    /**
     * Only 0 and 1 are ever assigned. The constructor taking a title first sets 0, and the one
     * taking BaziContent sets 1, which d handles in its default branch.
     */
    public final int $phase;
    public final Object $state;
    public final String $title;
    public final T3.l_2 $onResult;
    /**
     * Holds an Integer in phase 1 and a T3.a_2 in phase 0. The casts in d rely on the pairing each
     * constructor sets up.
     */
    public final Object $onReset;
    public final Object $aiParams;
    public final T3.l_2 $onGo;
    public final int $$dirty;

    public ActionSwitch(BaziContent content, String title, T3.l_2 onResult, Integer first, Integer second, T3.l_2 onGo, int dirty) {
        this.$phase = 1;
        this.$state = content;
        this.$title = title;
        this.$onResult = onResult;
        this.$onReset = first;
        this.$aiParams = second;
        this.$onGo = onGo;
        this.$$dirty = dirty;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        switch (this.$phase) {
            case 0:
                {
                    O.k_2 composer = (O.k_2) composerArg;
                    ((Integer) changedArg).intValue();
                    // Example: a stored dirty of 6 becomes 7 before it goes to A3.g_2.G. The
                    // second argument is only cast, so a non-Integer fails with
                    // ClassCastException, and its value is otherwise unused.
                    int flags = A3.g_2.G(this.$$dirty | 1);
                    BaziBirthSheetKt.BaziTextInputField(this.$title, this.$onResult, (PaipanStatus) this.$state, (T3.a_2) this.$onReset, this.$onGo, (BaziAiExtra) this.$aiParams, composer, flags);
                    return G3.s_2.a;
                }
            default:
                {
                    O.k_2 composer = (O.k_2) composerArg;
                    ((Integer) changedArg).getClass();
                    int flags = A3.g_2.G(this.$$dirty | 1);
                    // $aiParams and $onReset hold the two Integers from the phase 1 constructor.
                    // They are passed after title and onResult, in the order that constructor
                    // received them.
                    Integer second = (Integer) this.$aiParams;
                    T3.l_2 onGo = this.$onGo;
                    BaziChartPanel.ContentSelector((BaziContent) this.$state, this.$title, this.$onResult, (Integer) this.$onReset, second, onGo, composer, flags);
                    return G3.s_2.a;
                }
        }
    }

    public ActionSwitch(String title, T3.l_2 onResult, PaipanStatus state, T3.a_2 onReset, T3.l_2 onGo, BaziAiExtra aiParams, int dirty) {
        this.$phase = 0;
        this.$title = title;
        this.$onResult = onResult;
        this.$state = state;
        this.$onReset = onReset;
        this.$onGo = onGo;
        this.$aiParams = aiParams;
        this.$$dirty = dirty;
    }
}
