/*
 * Captures three objects and an int, and on d forwards them with the composer to one of nine UI
 * functions chosen by $r8$classId. These run from ShopComponentsKt.TitleSubtitle at 0 to
 * LiveScheduleScreenKt.ScheduleCard for any other id. Each branch casts the captured objects to
 * the types its target takes, so the caller must pair each id with objects of matching types. Both
 * constructors fill the same fields, but they swap which argument lands in f$1 and which in f$2.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.BannerItem;
import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.data.HistoryItem;
import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.data.NotifyBannerState;
import com.gartevio.guoxue.ui.common.NotifyBannerKt;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt2;
import com.gartevio.guoxue.ui.discover.MingshiTeacherWallPadKt;
import com.gartevio.guoxue.ui.exam.ExamScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.order.OrderFilter;
import com.gartevio.guoxue.ui.order.OrderListComponents;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;
import com.gartevio.guoxue.ui.ucenter.LiveScheduleScreenKt;
import java.util.List;

public final class MultiParamLambda implements T3.p_2 {
    // Selects which composable call d performs.
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final int f$3;

    /**
     * In this constructor the second argument, an action, goes to f$1 and the third goes to f$2.
     */
    public MultiParamLambda(Object obj, T3.a_2 function0, Object obj2, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = function0;
        this.f$2 = obj2;
        this.f$3 = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.$r8$classId;
        O.k_2 composer = (O.k_2) obj;
        // The Integer is only touched through intValue or getClass, and both throw
        // NullPointerException when it is null.
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int updateChangedFlags = A3.g_2.G(this.f$3 | 1);
                // TitleSubtitle receives f$0 and f$2 as strings before f$1, so its argument order
                // is not field order.
                ShopComponentsKt.TitleSubtitle((String) this.f$0, (String) this.f$2, (T3.a_2) this.f$1, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                num.intValue();
                int updateChangedFlags2 = A3.g_2.G(this.f$3 | 1);
                // f$2 is cast to a one-argument T3.l_2 callback, and f$1 to a no-argument action.
                NotifyBannerKt.NotifyBanner((NotifyBannerState) this.f$0, (T3.l_2) this.f$2, (T3.a_2) this.f$1, composer, updateChangedFlags2);
                return G3.s_2.a;
            case 2:
                num.getClass();
                int updateChangedFlags3 = A3.g_2.G(this.f$3 | 1);
                // Here f$2 is the modifier and f$1 is the callback.
                a0.h_2 modifier = (a0.h_2) this.f$2;
                T3.a_2 callback = (T3.a_2) this.f$1;
                DiscoverScreenKt2.courseCard((BannerItem) this.f$0, modifier, callback, composer, updateChangedFlags3);
                return G3.s_2.a;
            case 3:
                num.intValue();
                int updateChangedFlags4 = A3.g_2.G(this.f$3 | 1);
                // f$1 is cast to NavDestination here rather than to an action, so the caller must
                // store a NavDestination in that slot.
                MingshiTeacherWallPadKt.TeacherWallItem((NavActions) this.f$0, (MingshiTeacher) this.f$2, (NavDestination) this.f$1, composer, updateChangedFlags4);
                return G3.s_2.a;
            case 4:
                num.getClass();
                int updateChangedFlags5 = A3.g_2.G(this.f$3 | 1);
                Object obj3 = this.f$2;
                T3.l_2 callback2 = (T3.l_2) this.f$1;
                // The two lists come from f$0 and f$2, and f$1 is the one-argument callback.
                ExamScreenKt.MultipleChoiceOptions((List) this.f$0, (List) obj3, callback2, composer, updateChangedFlags5);
                return G3.s_2.a;
            case 5:
                num.intValue();
                int updateChangedFlags6 = A3.g_2.G(this.f$3 | 1);
                OrderListComponents.OrderFilterTabs((NavActions) this.f$0, (OrderFilter) this.f$2, (T3.l_2) this.f$1, composer, updateChangedFlags6);
                return G3.s_2.a;
            case 6:
                num.getClass();
                int updateChangedFlags7 = A3.g_2.G(this.f$3 | 1);
                T3.a_2 callback3 = (T3.a_2) this.f$1;
                a0.h_2 modifier2 = (a0.h_2) this.f$2;
                // PersonInfoCard takes the callback before the modifier, the reverse of courseCard
                // in branch 2.
                BaziHepanScreenKt.PersonInfoCard((BaziHepanSlot) this.f$0, callback3, modifier2, composer, updateChangedFlags7);
                return G3.s_2.a;
            case 7:
                num.intValue();
                int updateChangedFlags8 = A3.g_2.G(this.f$3 | 1);
                // Branch 7 and default each take an item and two actions, with f$1 passed first
                // and f$2 second.
                HistoryScreenKt.HistoryItemRow((HistoryItem) this.f$0, (T3.a_2) this.f$1, (T3.a_2) this.f$2, composer, updateChangedFlags8);
                return G3.s_2.a;
            default:
                num.intValue();
                int updateChangedFlags9 = A3.g_2.G(this.f$3 | 1);
                LiveScheduleScreenKt.ScheduleCard((LiveScheduleItem) this.f$0, (T3.a_2) this.f$1, (T3.a_2) this.f$2, composer, updateChangedFlags9);
                return G3.s_2.a;
        }
    }

    /**
     * Unlike the first constructor, this one puts the second argument in f$2 and the third in f$1.
     * For example, MultiParamLambda(a, b, c, 5, 1) sets f$0 to a, f$2 to b, f$1 to c and f$3 to 5,
     * and selects NotifyBanner.
     */
    public MultiParamLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$2 = obj2;
        this.f$1 = obj3;
        this.f$3 = i;
    }
}
