/*
 * Captures the twenty values that VideoPlayerPage.PlayerScreen takes and, each time d is called,
 * replays them in the same order with the first argument cast to O.k_2. Only the two trailing int
 * masks are altered, so every call sees the arguments as they were when the lambda was built. Many
 * parameters share a type: four T3.a_2 callbacks, three booleans, two longs and two Strings.
 * Swapping two of them in the constructor call still compiles and silently misroutes the values.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverContentLambda implements T3.p_2 {
    public final NavActions nav;
    public final int index;
    public final TeacherDetailData item;
    public final MingshiItem chapter;
    public final int columns;
    public final int rows;
    public final boolean expanded;
    public final boolean selected;
    public final boolean playing;
    public final String title;
    public final long startMs;
    public final long endMs;
    public final String subtitle;
    public final List items;
    public final ExoPlayer player;
    public final T3.a_2 onClickA;
    public final T3.a_2 onClickB;
    public final T3.a_2 onClickC;
    public final T3.a_2 onLongClick;
    public final T3.l_2 onChange;
    public final int changedBits;
    public final int flagBits;

    /**
     * The parameter order here must match the order in which d hands values to PlayerScreen; the
     * constructor does no checks, so a null player or null items pass straight through.
     */
    public DiscoverContentLambda(NavActions nav, int index, TeacherDetailData item, MingshiItem chapter, int columns, int rows, boolean expanded, boolean selected, boolean playing, String title, long startMs, long endMs, String subtitle, List items, ExoPlayer player, T3.a_2 onClickA, T3.a_2 onClickB, T3.a_2 onClickC, T3.a_2 onLongClick, T3.l_2 onChange, int changedBits, int flagBits) {
        this.nav = nav;
        this.index = index;
        this.item = item;
        this.chapter = chapter;
        this.columns = columns;
        this.rows = rows;
        this.expanded = expanded;
        this.selected = selected;
        this.playing = playing;
        this.title = title;
        this.startMs = startMs;
        this.endMs = endMs;
        this.subtitle = subtitle;
        this.items = items;
        this.player = player;
        this.onClickA = onClickA;
        this.onClickB = onClickB;
        this.onClickC = onClickC;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
        this.changedBits = changedBits;
        this.flagBits = flagBits;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        // Only changedBits gets its low bit set (changedBits 8 becomes 9); flagBits goes to
        // A3.g_2.G exactly as captured, so the two masks are not interchangeable.
        int changedBitsValue = A3.g_2.G(this.changedBits | 1);
        int flagBitsValue = A3.g_2.G(this.flagBits);
        VideoPlayerPage.PlayerScreen(this.nav, this.index, this.item, this.chapter, this.columns, this.rows, this.expanded, this.selected, this.playing, this.title, this.startMs, this.endMs, this.subtitle, this.items, this.player, this.onClickA, this.onClickB, this.onClickC, this.onLongClick, this.onChange, composer, changedBitsValue, flagBitsValue);
        return G3.s_2.a;
    }
}
