/*
 * One class serves two screens. The kind field, fixed by whichever constructor runs, decides
 * whether d draws NavListScreen or WrongListContent. The loosely typed fields items0, set,
 * callbackA and callbackB hold different types for each kind and are cast back in d, so each field
 * must be read with the casts that match the constructor that filled it.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.ucenter.MistakeCategory;
import com.gartevio.guoxue.ui.ucenter.WrongQuestionsScreen;
import java.util.List;
import java.util.Set;

public final class PaipanDualRenderer implements T3.p_2 {
    public final int kind;
    public final Object items0;
    public final List items;
    public final Object set;
    public final String title;
    public final G3.c_2 callbackA;
    public final G3.c_2 callbackB;
    public final int changedFlags;

    // Case 0 constructor
    public PaipanDualRenderer(String title, com.gartevio.guoxue.ui.nav.NavActions navActions, List list, Set set, T3.a_2 function0, W.a_2 chartCallback, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.items0 = navActions;
        this.items = list;
        this.set = set;
        this.callbackA = function0;
        this.callbackB = chartCallback;
        this.changedFlags = changedFlags;
    }

    // Case 1 constructor
    public PaipanDualRenderer(List list, List list2, MistakeCategory category, T3.l_2 onSelect, String title, T3.l_2 onAction, int changedFlags) {
        this.kind = 1;
        this.items = list;
        this.items0 = list2;
        this.set = category;
        this.callbackA = onSelect;
        this.title = title;
        this.callbackB = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) p1;
                int updatedFlags = A3.g_2.G(changedFlags | 1);
                String title = this.title;
                // callbackB holds a W.a_2 only when the kind-0 constructor filled it, so this cast
                // depends on kind being 0.
                W.a_2 callback = (W.a_2) this.callbackB;
                PaipanComposablesKt.NavListScreen(title, (com.gartevio.guoxue.ui.nav.NavActions) this.items0, this.items, (Set) this.set, (T3.a_2) this.callbackA, callback, composer, updatedFlags);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) p1;
                int updatedFlags2 = A3.g_2.G(changedFlags | 1);
                // For kind 1, items goes first and items0 second, which matches the constructor's
                // list and list2 order. The title sits between the two T3.l_2 callbacks, callbackA
                // being the select callback and callbackB the action callback.
                WrongQuestionsScreen.WrongListContent(this.items, (List) this.items0, (MistakeCategory) this.set, (T3.l_2) this.callbackA, this.title, (T3.l_2) this.callbackB, composer2, updatedFlags2);
                return G3.s_2.a;
        }
    }
}
