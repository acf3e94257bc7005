/*
 * Adapts seven composable calls to the two-argument d() method. The first argument is cast to
 * O.k_2 and passed on as the composer. The second is only cast-checked as an Integer and then
 * discarded. Each case casts four stored objects to the types its target function takes and
 * appends $$dirty ORed with 1 through A3.g_2.G. The generic constructor takes the case number as
 * its last argument. The two typed constructors fix cases 5 and 6 and place their arguments in the
 * slots those cases read.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.common.CourseListItemViewKt;
import com.gartevio.guoxue.ui.discover.MingshiTeacherCardKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.BaziRegionSheetKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.ucenter.AccountSettingsScreenKt;
import com.gartevio.guoxue.ui.ucenter.QaDetailScreenKt;

import java.util.ArrayList;
import java.util.List;

public final class ShopComposableLambda implements T3.p_2 {
    // selects which composable d() calls
    public final int classId;
    /**
     * Every case ORs this with 1 before A3.g_2.G: a stored 6 becomes 7, and a stored 7 stays 7.
     */
    public final int $$dirty;
    public final Object $applyWord$delegate;
    public final Object $bulletColor;
    public final Object $ui;
    public final Object $viewModel;

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).getClass();
                // Case 0 expects $viewModel to be a Product, $ui a Context, $applyWord$delegate a
                // List and $bulletColor a NavActions, so the generic constructor must be given
                // them in that order with 0 last.
                ShopScreenKt.ProductContent((Product) this.$viewModel, (Context) this.$ui, (List) this.$applyWord$delegate, (NavActions) this.$bulletColor, composer, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).getClass();
                // Case 1 reads the same slots as a CourseListItem, an a0.h_2, a String and a
                // T3.a_2. Case 3 reads them as two Strings, a T3.a_2 and a T3.p_2.
                CourseListItemViewKt.CourseListItemRow((CourseListItem) this.$viewModel, (a0.h_2) this.$ui, (String) this.$applyWord$delegate, (T3.a_2) this.$bulletColor, composer2, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                MingshiTeacherCardKt.MingshiTeacherCard((MingshiTeacher) this.$viewModel, (String) this.$ui, (T3.a_2) this.$applyWord$delegate, (T3.l_2) this.$bulletColor, composer3, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                BaziRegionSheetKt.BaziRegionSheetBody((String) this.$viewModel, (String) this.$ui, (T3.a_2) this.$applyWord$delegate, (T3.p_2) this.$bulletColor, composer4, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 4:
                O.k_2 composer5 = (O.k_2) obj;
                ((Integer) obj2).getClass();
                PaipanScreen.SelectionRow((String) this.$viewModel, (ArrayList) this.$ui, (String) this.$applyWord$delegate, (T3.l_2) this.$bulletColor, composer5, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            case 5:
                O.k_2 composer6 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Here $bulletColor comes first and $ui holds the T3.a_2. This mapping only lines
                // up with the NavActions and UserInfo constructor, not with the generic one.
                AccountSettingsScreenKt.AccountSettingsContent((NavActions) this.$bulletColor, (UserInfo) this.$viewModel, (T3.a_2) this.$ui, (T3.l_2) this.$applyWord$delegate, composer6, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
            default:
                O.k_2 composer7 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // $ui supplies the T3.l_2 and $applyWord$delegate the List, as the QaThread
                // constructor stores them.
                QaDetailScreenKt.QaDetailPane((QaThread) this.$viewModel, (List) this.$applyWord$delegate, (NavActions) this.$bulletColor, (T3.l_2) this.$ui, composer7, A3.g_2.G(this.$$dirty | 1));
                return G3.s_2.a;
        }
    }

    /**
     * i2 becomes classId and i becomes $$dirty. Any classId other than 0 to 5 reaches the
     * QaDetailPane branch, and objects whose types don't match the chosen case's casts throw
     * ClassCastException when d() runs.
     */
    public ShopComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.classId = i2;
        this.$viewModel = obj;
        this.$ui = obj2;
        this.$applyWord$delegate = obj3;
        this.$bulletColor = obj4;
        this.$$dirty = i;
    }

    /**
     * Sets classId 6, and the list and the callback trade slots compared with the generic
     * constructor.
     */
    public ShopComposableLambda(QaThread qaThread, List list, NavActions navActions, T3.l_2 function1, int i) {
        this.classId = 6;
        this.$viewModel = qaThread;
        this.$applyWord$delegate = list;
        this.$bulletColor = navActions;
        this.$ui = function1;
        this.$$dirty = i;
    }

    /**
     * Sets classId 5, with navActions stored in $bulletColor.
     */
    public ShopComposableLambda(NavActions navActions, UserInfo userInfo, T3.a_2 function0, T3.l_2 function1, int i) {
        this.classId = 5;
        this.$bulletColor = navActions;
        this.$viewModel = userInfo;
        this.$ui = function0;
        this.$applyWord$delegate = function1;
        this.$$dirty = i;
    }
}
