/*
 * Snapshots the sixteen arguments of VideoPlayerPage.PlayerOverlay and replays them whenever d is
 * called, passing the first argument cast to O.k_2 in the slot PlayerOverlay expects. There is no
 * branching; only the two trailing masks are not passed exactly as captured.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class SectionLambda implements T3.p_2 {
    public final NavActions nav;
    public final int index;
    public final TeacherDetailData item;
    public final MingshiItem chapter;
    public final boolean flag1;
    public final boolean flag2;
    public final long startMs;
    public final long endMs;
    public final String title;
    public final List items;
    public final T3.a_2 onClickA;
    public final T3.a_2 onClickB;
    public final T3.l_2 onChange;
    public final a0.h_2 pagerState;
    public final int changedBits;
    public final int flags;

    /**
     * Same-typed neighbours (two booleans, two longs and two T3.a_2 callbacks) must stay in
     * PlayerOverlay's order, because swapping them compiles and crosses the values.
     */
    public SectionLambda(NavActions nav, int index, TeacherDetailData item, MingshiItem chapter, boolean flag1, boolean flag2, long startMs, long endMs, String title, List items, T3.a_2 onClickA, T3.a_2 onClickB, T3.l_2 onChange, a0.h_2 pagerState, int changedBits, int flags) {
        this.nav = nav;
        this.index = index;
        this.item = item;
        this.chapter = chapter;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.startMs = startMs;
        this.endMs = endMs;
        this.title = title;
        this.items = items;
        this.onClickA = onClickA;
        this.onClickB = onClickB;
        this.onChange = onChange;
        this.pagerState = pagerState;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).getClass();
        // changedBits gets its low bit set (changedBits 2 becomes 3), while flags goes to A3.g_2.G
        // unchanged.
        int changedBitsValue = A3.g_2.G(this.changedBits | 1);
        int flagsValue = A3.g_2.G(this.flags);
        T3.l_2 onChange = this.onChange;
        a0.h_2 pagerState = this.pagerState;
        VideoPlayerPage.PlayerOverlay(this.nav, this.index, this.item, this.chapter, this.flag1, this.flag2, this.startMs, this.endMs, this.title, this.items, this.onClickA, this.onClickB, onChange, pagerState, composer, changedBitsValue, flagsValue);
        return G3.s_2.a;
    }
}
