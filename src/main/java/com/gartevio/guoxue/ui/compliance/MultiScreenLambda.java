/*
 * Deferred call that holds three untyped objects and routes them to one of six UI functions picked
 * by the selector. Selector 0 goes to PrivacyDialogsKt.PolicySection, 1 to
 * ExamScreenKt.QuestionContent, 2 to HomeScreenKt.CourseCard, 3 to MyQaScreenKt.AskQuestionDialog
 * and 4 to SettingsScreenKt.TopBar; any other value goes to UCenterSettingsKt.MenuScreen. Each
 * branch casts the three objects to the types its target expects, so the caller must pair each
 * selector with matching objects.
 */
package com.gartevio.guoxue.ui.compliance;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.l_2;
import T3.p_2;
import T3.r_2;

import a0.h_2;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.ExamItem;
import com.gartevio.guoxue.ui.exam.ExamScreenKt;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt;
import com.gartevio.guoxue.ui.ucenter.UCenterSettingsKt;

import java.util.List;

public final class MultiScreenLambda implements p_2 {
    public final int $$changed;
    public final Object $appTheme$delegate;
    public final Object $linkPhrase;
    public final Object $leadingText;
    public final int classId;

    /**
     * obj, obj2 and obj3 fill $appTheme$delegate, $linkPhrase and $leadingText in that order; i is
     * the flag and i2 the selector. For selector 3, for example, obj must be a List, obj2 a T3.a_2
     * and obj3 an r_2.
     */
    public MultiScreenLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.classId = i2;
        this.$appTheme$delegate = obj;
        this.$linkPhrase = obj2;
        this.$leadingText = obj3;
        this.$$changed = i;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                k_2 c = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = g_2.G(this.$$changed | 1);
                PrivacyDialogsKt.PolicySection((DensityScale) this.$appTheme$delegate, (String) this.$linkPhrase, (String) this.$leadingText, c, iUpdateChangedFlags);
                return s_2.a;
            case 1:
                k_2 c2 = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = g_2.G(this.$$changed | 1);
                // $linkPhrase is passed uncast here, so selector 1 accepts any object in that
                // slot.
                ExamScreenKt.QuestionContent((ExamItem) this.$appTheme$delegate, this.$linkPhrase, (l_2) this.$leadingText, c2, iUpdateChangedFlags2);
                return s_2.a;
            case 2:
                k_2 composer = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = g_2.G(this.$$changed | 1);
                NavActions navActions = (NavActions) this.$linkPhrase;
                // CourseCard takes its arguments in a different order: the flag and the k_2 come
                // first, then the third object as h_2, the first as CourseListItem and the second
                // as NavActions.
                HomeScreenKt.CourseCard(iUpdateChangedFlags3, composer, (h_2) this.$leadingText, (CourseListItem) this.$appTheme$delegate, navActions);
                return s_2.a;
            case 3:
                k_2 c3 = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = g_2.G(this.$$changed | 1);
                MyQaScreenKt.AskQuestionDialog((List) this.$appTheme$delegate, (T3.a_2) this.$linkPhrase, (r_2) this.$leadingText, c3, iUpdateChangedFlags4);
                return s_2.a;
            case 4:
                k_2 c4 = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = g_2.G(this.$$changed | 1);
                SettingsScreenKt.TopBar((DensityScale) this.$appTheme$delegate, (String) this.$linkPhrase, (T3.a_2) this.$leadingText, c4, iUpdateChangedFlags5);
                return s_2.a;
            default:
                k_2 c5 = (k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags6 = g_2.G(this.$$changed | 1);
                // Selectors 5 and above land here, so the first object must be a NavActions and
                // the second an l_2.
                l_2 function1 = (l_2) this.$linkPhrase;
                T3.a_2 function02 = (T3.a_2) this.$leadingText;
                UCenterSettingsKt.MenuScreen((NavActions) this.$appTheme$delegate, function1, function02, c5, iUpdateChangedFlags6);
                return s_2.a;
        }
    }
}
