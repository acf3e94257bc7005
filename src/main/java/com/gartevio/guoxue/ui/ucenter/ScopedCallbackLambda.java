/*
 * Wraps two different screen calls behind one two-argument entry point. The constructor taking a
 * List and an Integer sets mode 1, and d() then calls NoteScreenKt.NoteListScreen. The constructor
 * taking a String and a second T3.a_2 sets mode 0, and d() then calls CallbackRunner.Content.
 * $onVerify and $question are typed Object because the two constructors store different types in
 * them. Each branch casts them back, so a field filled by one constructor must be read only by
 * that constructor's branch.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;

public final class ScopedCallbackLambda implements T3.p_2 {
    // 0: callback content; otherwise: note list screen
    public final int $mode;
    public final NavActions $unitsProvider;
    public final Object $onVerify;
    public final boolean $authenticated;
    public final Object $question;
    public final T3.l_2 $onSelect;
    public final T3.a_2 $onExplainExample;
    public final int $removeSelected;

    public ScopedCallbackLambda(NavActions navActions, List list, boolean z, Integer num, T3.l_2 function1, T3.a_2 function0, int i) {
        this.$mode = 1;
        this.$unitsProvider = navActions;
        this.$onVerify = list;
        this.$authenticated = z;
        this.$question = num;
        this.$onSelect = function1;
        this.$onExplainExample = function0;
        this.$removeSelected = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.$mode) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // In this branch $onVerify holds the second T3.a_2 and $question holds a String,
                // both from the mode-0 constructor. The second d() argument is cast to Integer but
                // its value is never used, so a non-Integer there throws ClassCastException.
                CallbackRunner.Content(this.$unitsProvider, this.$authenticated, this.$onExplainExample, (String) this.$question, this.$onSelect, (T3.a_2) this.$onVerify, composer, A3.g_2.G(this.$removeSelected | 1));
                return G3.s_2.a;
            }
            default: {
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // In this branch the same two fields hold a List and an Integer. The low bit of
                // $removeSelected is set before A3.g_2.G, for example 2 becomes 3.
                NoteScreenKt.NoteListScreen(this.$unitsProvider, (List) this.$onVerify, this.$authenticated, (Integer) this.$question, this.$onSelect, this.$onExplainExample, composer2, A3.g_2.G(this.$removeSelected | 1));
                return G3.s_2.a;
            }
        }
    }

    public ScopedCallbackLambda(NavActions navActions, boolean z, T3.a_2 function0, String str, T3.l_2 function1, T3.a_2 function02, int i) {
        this.$mode = 0;
        this.$unitsProvider = navActions;
        this.$authenticated = z;
        this.$onExplainExample = function0;
        this.$question = str;
        this.$onSelect = function1;
        this.$onVerify = function02;
        this.$removeSelected = i;
    }
}
