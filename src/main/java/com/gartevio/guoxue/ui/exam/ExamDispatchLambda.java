/*
 * Packs the arguments for four different screen calls into one class with shared fields; each
 * constructor fixes kind, and d picks the call from it. Kind 0 drives QuestionChip, kind 1
 * HomeScreenKt.SearchBar, kind 2 SettingsTabsScreen.SettingsTabs and kind 3
 * UserCenterScreen.MenuItem. What content, action and modifier hold differs per kind, and d casts
 * them back to the types that kind's constructor accepted.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.SettingsTabsScreen;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreen;

public final class ExamDispatchLambda implements T3.p_2 {

    // Selects which composable this lambda renders; the meaning of the other fields depends on it.
    public final int kind;
    public final int index;
    public final int flags;
    public final Object content;
    public final Object action;
    public final Object modifier;

    /**
     * Builds the kind-2 settings-tabs call. content is the T3.l_2, and modifier and action are the
     * two T3.a_2 values, passed to SettingsTabs in that order.
     */
    public ExamDispatchLambda(int index, T3.l_2 content, T3.a_2 modifier, T3.a_2 action, int flags) {
        this.kind = 2;
        this.index = index;
        this.content = content;
        this.modifier = modifier;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 thisStr = (O.k_2) param1;
        switch (kind) {
            case 0: {
                int i = A3.g_2.G(flags | 1);
                // For kind 0 the field named action holds the a0.h_2 value and modifier holds the
                // click callback, matching the order the kind-0 constructor stores them.
                a0.h_2 modifierValue = (a0.h_2) action;
                T3.a_2 onClickValue = (T3.a_2) modifier;
                ExamPaperScreenKt.QuestionChip(index, (QuestionStatus) content, modifierValue, onClickValue, thisStr, i);
                return G3.s_2.a;
            }
            case 1: {
                // Kind 1 reverses the roles of the two ints: index is the one passed through
                // A3.g_2.G with bit 0 set, while flags goes in unchanged as the last argument.
                // This matches the kind-1 constructor, which receives them as its fourth and fifth
                // parameters.
                int i = A3.g_2.G(index | 1);
                a0.h_2 modifier0 = (a0.h_2) action;
                int changed = flags;
                HomeScreenKt.SearchBar((NavActions) content, (U0.e_2) modifier, modifier0, thisStr, i, changed);
                return G3.s_2.a;
            }
            case 2: {
                int i = A3.g_2.G(flags | 1);
                SettingsTabsScreen.SettingsTabs(index, (T3.l_2) content, (T3.a_2) modifier, (T3.a_2) action, thisStr, i);
                return G3.s_2.a;
            }
            // Any kind other than 0, 1 and 2 lands here, but only the String constructor sets a
            // value outside that range, namely 3.
            default: {
                int i = A3.g_2.G(flags | 1);
                UserCenterScreen.MenuItem((String) content, index, (a0.h_2) action, (T3.a_2) modifier, thisStr, i);
                return G3.s_2.a;
            }
        }
    }

    public ExamDispatchLambda(int index, QuestionStatus content, a0.h_2 action, T3.a_2 modifier, int flags) {
        this.kind = 0;
        this.index = index;
        this.content = content;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    public ExamDispatchLambda(NavActions content, U0.e_2 modifier, a0.h_2 action, int index, int flags) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
        this.action = action;
        this.index = index;
        this.flags = flags;
    }

    public ExamDispatchLambda(String content, int index, a0.h_2 action, T3.a_2 modifier, int flags) {
        this.kind = 3;
        this.content = content;
        this.index = index;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }
}
