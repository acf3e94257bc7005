/*
 * Routes eleven different two-argument composables through one class. id picks the callee, and
 * payload and callback are cast to that callee's parameter types. Construction keeps only untyped
 * objects, so nothing is checked until d runs; a payload or callback of the wrong class for its id
 * fails with ClassCastException at that branch's cast. Every branch sets the low bit of flags and
 * passes the result through A3.g_2.G before the call.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.DivinationSchool;
import com.gartevio.guoxue.data.HepanItem;
import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.live.LiveRoomScreenKt;
import com.gartevio.guoxue.ui.nav.GxNavKt;
import com.gartevio.guoxue.ui.paipan.BaziCasesScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanComposablesKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;
import com.gartevio.guoxue.ui.study.StudyScreenKt;
import java.util.List;

public final class DiscoverMultiRenderer implements T3.p_2 {
    public final int id;
    public final Object payload;
    public final Object callback;
    public final int flags;

    /**
     * Parameters come as flags, id, payload, callback, which differs from the field order, so
     * callers must keep the first two apart.
     */
    public DiscoverMultiRenderer(int flags, int id, Object payload, Object callback) {
        this.id = id;
        this.payload = payload;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        int id = this.id;
        O.k_2 composer = (O.k_2)composerArg;
        Integer changedValue = (Integer)changedArg;
        switch (id) {
            case 0: {
                changedValue.intValue();
                int updatedFlags = A3.g_2.G(flags | 1);
                // Both payload and callback are cast to String here, so for id 0 the callback
                // field carries a second piece of text, not a handler.
                FreeChannelScreenKt.SectionHeader((String)payload, (String)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 1: {
                changedValue.intValue();
                int updatedFlags = A3.g_2.G(flags | 1);
                // payload must be a List and callback a T3.l_2; both go to
                // MingshiTabScreenKt.TeacherList as they are.
                MingshiTabScreenKt.TeacherList((List)payload, (T3.l_2)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 2: {
                changedValue.getClass();
                int updatedFlags = A3.g_2.G(flags | 1);
                // In this branch callback holds an a0.h_2 value passed alongside the
                // CourseListItem.
                HomeScreenKt2.CourseListItemCard((CourseListItem)payload, (a0.h_2)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 3: {
                changedValue.intValue();
                int updatedFlags = A3.g_2.G(flags | 1);
                // ReplayContent and the route, paipan and live branches share the pattern of a
                // data object first and the NavActions second.
                LiveRoomScreenKt.ReplayContent((LiveOpenRoom)payload, (NavActions)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 4: {
                changedValue.intValue();
                int updatedFlags = A3.g_2.G(flags | 1);
                // payload is the destination to show and callback the NavActions passed with it to
                // GxNavKt.GxRouteContent.
                GxNavKt.GxRouteContent((NavDestination)payload, (NavActions)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 5: {
                changedValue.intValue();
                int updatedFlags = A3.g_2.G(flags | 1);
                BaziCasesScreenKt.compareStrip((HepanItem)payload, (T3.a_2)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 6: {
                changedValue.getClass();
                int updatedFlags = A3.g_2.G(flags | 1);
                BaziHepanScreenKt.actionFooterBar((String)payload, (T3.a_2)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 7: {
                changedValue.intValue();
                int updatedFlags = A3.g_2.G(flags | 1);
                // Here payload is itself a T3.l_2 and callback a T3.a_2, so both fields hold
                // functions.
                PaipanComposablesKt.tabContentHost((T3.l_2)payload, (T3.a_2)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 8: {
                changedValue.intValue();
                int updatedFlags = A3.g_2.G(flags | 1);
                // payload is cast to Integer, which also accepts null, and notesSection receives
                // it as is.
                DaliurenResultScreenKt.notesSection((Integer)payload, (T3.a_2)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 9: {
                changedValue.intValue();
                int updatedFlags = A3.g_2.G(flags | 1);
                PaipanScreen.paipanContent((DivinationSchool)payload, (NavActions)callback, composer, updatedFlags);
                return G3.s_2.a;
            }
            // Reached for id 10 and for every id not matched above, including negatives.
            default: {
                changedValue.getClass();
                int updatedFlags = A3.g_2.G(flags | 1);
                String label = (String)payload;
                // subtitleLabel takes its arguments in reverse of the other branches: updated
                // flags, composer, the a0.h_2 value, then the label.
                StudyScreenKt.subtitleLabel(updatedFlags, composer, (a0.h_2)callback, label);
                return G3.s_2.a;
            }
        }
    }
}
