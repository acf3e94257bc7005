/*
 * Routes one call of d to one of five composables, chosen by kind, each fed a single untyped panel
 * value plus the composer and flags. The panel is cast by kind: ClassRankRow for 0, String for 1,
 * a T3.a_2 callback for 2, a raw List for 3, and DaliurenApi.DaliurenContent for any other kind.
 * The stored value must therefore match the kind.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.data.ClassRankRow;
import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.ui.live.LiveRoomScreenKt;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanComposables;

import java.util.List;

public final class ClassroomLoadAction implements T3.p_2 {
    public final int kind;
    /**
     * Holds whatever type the chosen kind casts to. A mismatch surfaces as a ClassCastException
     * only when d runs, not at construction.
     */
    public final Object panel;
    public final int $$changed;

    /**
     * The parameter order is changed, kind, panel, the same lead-in as ClassroomDispatchAction.
     */
    public ClassroomLoadAction(int changed, int kind, Object panel) {
        this.kind = kind;
        this.panel = panel;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                // The lowest bit is forced on before A3.g_2.G, so a stored 10 becomes 11.
                int updateChangedFlags = A3.g_2.G(this.$$changed | 1);
                ClassRankRow classRankRow = (ClassRankRow) this.panel;
                ClassroomScreensBuilder.StudentProgressRow(classRankRow, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                int updateChangedFlags2 = A3.g_2.G(this.$$changed | 1);
                String str = (String) this.panel;
                LiveRoomScreenKt.StatusText(str, composer2, updateChangedFlags2);
                return G3.s_2.a;
            case 2:
                O.k_2 composer3 = (O.k_2) obj;
                int updateChangedFlags3 = A3.g_2.G(this.$$changed | 1);
                T3.a_2 onConfirm = (T3.a_2) this.panel;
                BuyScreenKt.ConfirmBar(onConfirm, composer3, updateChangedFlags3);
                return G3.s_2.a;
            case 3:
                O.k_2 composer4 = (O.k_2) obj;
                int updateChangedFlags4 = A3.g_2.G(this.$$changed | 1);
                List list = (List) this.panel;
                // The raw List is passed through as is, and its element type is not tested here.
                PaipanComposables.InfoList(list, composer4, updateChangedFlags4);
                return G3.s_2.a;
            default:
                O.k_2 composer5 = (O.k_2) obj;
                int updateChangedFlags5 = A3.g_2.G(this.$$changed | 1);
                DaliurenApi.DaliurenContent daliurenContent = (DaliurenApi.DaliurenContent) this.panel;
                DaliurenResultScreenKt.renderBasicInfo(daliurenContent, composer5, updateChangedFlags5);
                return G3.s_2.a;
        }
    }
}
