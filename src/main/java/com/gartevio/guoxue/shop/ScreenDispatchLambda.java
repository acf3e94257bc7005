/*
 * Captures two objects and an int, and on d passes them with the composer to one of twelve UI
 * functions chosen by $r8$classId. The targets cover addresses, categories, classroom, chat,
 * course text, live status, orders, layout, charts, profile, hexagram and player. Each branch
 * casts f$0 and f$1 to the types its target needs and sets its own argument order. HtmlContent and
 * EditProfile take the int and composer first.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.BaziHepanSlot;
import com.gartevio.guoxue.data.ClassScheduleCourse;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensBuilder;
import com.gartevio.guoxue.ui.cs.CsChatSheetKt;
import com.gartevio.guoxue.ui.discover.CourseDetailScreenKt;
import com.gartevio.guoxue.ui.live.LiveRoomContent2;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.OrderListComponents;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.paipan.EditProfileScreenKt;
import com.gartevio.guoxue.ui.paipan.HexagramPanel;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;
import com.gartevio.guoxue.ui.player.PlayerPanelKt;
import java.util.List;

public final class ScreenDispatchLambda implements T3.p_2 {
    // Selects which composable call d performs.
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final int f$2;

    /**
     * The first int is stored as f$2 and the second selects the branch; obj goes to f$0 and obj2
     * goes to f$1.
     */
    public ScreenDispatchLambda(int i, int i2, Object obj, Object obj2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.$r8$classId;
        O.k_2 composer = (O.k_2) obj;
        // The Integer is only checked through intValue or getClass, which throw
        // NullPointerException on null; its value is never passed on.
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.getClass();
                int updateChangedFlags = A3.g_2.G(this.f$2 | 1);
                W.a_2 callback = (W.a_2) this.f$1;
                // f$0 is the action, and f$1 is a W.a_2 passed second to SwipeToDeleteItem.
                AddressScreensKt.SwipeToDeleteItem((T3.a_2) this.f$0, callback, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                num.intValue();
                int updateChangedFlags2 = A3.g_2.G(this.f$2 | 1);
                ShopComponentsKt.CategoryRow((List) this.f$0, (T3.l_2) this.f$1, composer, updateChangedFlags2);
                return G3.s_2.a;
            case 2:
                num.intValue();
                int updateChangedFlags3 = A3.g_2.G(this.f$2 | 1);
                // f$1 comes before f$0 here: the course sits in f$1 and the action in f$0.
                ClassroomScreensBuilder.ClassProgressCard((ClassScheduleCourse) this.f$1, (T3.a_2) this.f$0, composer, updateChangedFlags3);
                return G3.s_2.a;
            case 3:
                num.intValue();
                int updateChangedFlags4 = A3.g_2.G(this.f$2 | 1);
                CsChatSheetKt.CsChatSheet((NavActions) this.f$1, (T3.a_2) this.f$0, composer, updateChangedFlags4);
                return G3.s_2.a;
            case 4:
                num.getClass();
                int updateChangedFlags5 = A3.g_2.G(this.f$2 | 1);
                String html = (String) this.f$0;
                // HtmlContent takes the int first, then the composer, then the modifier from f$1,
                // and the html string from f$0 last.
                CourseDetailScreenKt.HtmlContent(updateChangedFlags5, composer, (a0.h_2) this.f$1, html);
                return G3.s_2.a;
            case 5:
                num.getClass();
                int updateChangedFlags6 = A3.g_2.G(this.f$2 | 1);
                // The status string is in f$1 and the action in f$0.
                LiveRoomContent2.renderStatusLabel((String) this.f$1, (T3.a_2) this.f$0, composer, updateChangedFlags6);
                return G3.s_2.a;
            case 6:
                num.intValue();
                int updateChangedFlags7 = A3.g_2.G(this.f$2 | 1);
                OrderListComponents.ErrorView((String) this.f$0, (T3.l_2) this.f$1, composer, updateChangedFlags7);
                return G3.s_2.a;
            case 7:
                num.getClass();
                int updateChangedFlags8 = A3.g_2.G(this.f$2 | 1);
                // f$0 must hold a T3.q_2 and f$1 a W.a_2, or the casts throw ClassCastException.
                PaipanScreenKt3.TwoColumnLayout((W.a_2) this.f$1, (T3.q_2) this.f$0, composer, updateChangedFlags8);
                return G3.s_2.a;
            case 8:
                num.intValue();
                int updateChangedFlags9 = A3.g_2.G(this.f$2 | 1);
                // Both slots hold BaziHepanSlot values, and they are passed in field order.
                BaziHepanScreenKt.ChartPair((BaziHepanSlot) this.f$0, (BaziHepanSlot) this.f$1, composer, updateChangedFlags9);
                return G3.s_2.a;
            case 9:
                num.intValue();
                int updateChangedFlags10 = A3.g_2.G(this.f$2 | 1);
                String text = (String) this.f$0;
                // Like HtmlContent, EditProfile receives the int and composer first, then the
                // NavActions from f$1, and the text from f$0 last.
                EditProfileScreenKt.EditProfile(updateChangedFlags10, composer, (NavActions) this.f$1, text);
                return G3.s_2.a;
            case 10:
                num.intValue();
                int updateChangedFlags11 = A3.g_2.G(this.f$2 | 1);
                // showHexagram takes an s3.m_2 from f$0 and a String from f$1.
                HexagramPanel.showHexagram((s3.m_2) this.f$0, (String) this.f$1, composer, updateChangedFlags11);
                return G3.s_2.a;
            default:
                num.intValue();
                int updateChangedFlags12 = A3.g_2.G(this.f$2 | 1);
                PlayerPanelKt.showPlayerPanel((LayoutMode) this.f$1, (T3.a_2) this.f$0, composer, updateChangedFlags12);
                return G3.s_2.a;
        }
    }

    /**
     * This constructor puts the first argument in f$1 and the function in f$0, the reverse of the
     * other constructor. For example, ScreenDispatchLambda(mode, fn, 6, 11) stores mode in f$1 and
     * fn in f$0, and reaches showPlayerPanel through default.
     */
    public ScreenDispatchLambda(Object obj, G3.c_2 function, int i, int i2) {
        this.$r8$classId = i2;
        this.f$1 = obj;
        this.f$0 = function;
        this.f$2 = i;
    }
}
