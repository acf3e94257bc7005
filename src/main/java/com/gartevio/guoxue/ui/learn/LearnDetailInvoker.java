/*
 * Two-argument function that, given a Composer, calls LessonDetailKt.LessonDetailScreen with
 * twenty-two captured values and three values derived from flagsA, flagsB and flagsC. The
 * constructor stores everything once, and each invocation passes the stored values unchanged in
 * declaration order, so repeated calls differ only in the Composer supplied. The incoming int is
 * read and ignored.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnDetailInvoker implements Function2 {
    public final TaskContent lesson;
    public final int unitIndex;
    public final int page;
    public final String title;
    public final ShareContent share;
    public final boolean favorite;
    public final String author;
    public final int level;
    /**
     * rank is a boxed Integer, so unlike the primitive int fields it can hold null.
     */
    public final Integer rank;
    public final List items;
    public final MutableState state;
    public final boolean locked;
    public final NavActions navigator;
    public final Function0 onEnter;
    public final Function1 onSelect;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function1 onRetry;
    public final Function0 onShare;
    public final Function0 onFavorite;
    /**
     * delayMs stays a primitive long and is passed through as is.
     */
    public final long delayMs;
    public final Function1 onTick;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public LearnDetailInvoker(TaskContent lesson, int unitIndex, int page, String title, ShareContent share, boolean favorite, String author, int level, Integer rank, List items, MutableState state, boolean locked, NavActions navigator, Function0 onEnter, Function1 onSelect, Function0 onOpen, Function0 onClose, Function1 onRetry, Function0 onShare, Function0 onFavorite, long delayMs, Function1 onTick, int flagsA, int flagsB, int flagsC) {
        this.lesson = lesson;
        this.unitIndex = unitIndex;
        this.page = page;
        this.title = title;
        this.share = share;
        this.favorite = favorite;
        this.author = author;
        this.level = level;
        this.rank = rank;
        this.items = items;
        this.state = state;
        this.locked = locked;
        this.navigator = navigator;
        this.onEnter = onEnter;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.delayMs = delayMs;
        this.onTick = onTick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // Only flagsA gets its lowest bit set. flagsB and flagsC reach A3.g_2.G unchanged, so
        // flagsA 0 goes in as 1 while flagsB 0 goes in as 0.
        int $changed = A3.g_2.G(this.flagsA | 1);
        int $changedA = A3.g_2.G(this.flagsB);
        int $changedB = A3.g_2.G(this.flagsC);
        long j = this.delayMs;
        Function1 function1 = this.onTick;
        // The captured values follow field declaration order, ending with delayMs and onTick, then
        // the Composer. The three derived values come after the Composer in A, B, C order,
        // matching LessonDetailScreen's trailing parameters.
        LessonDetailKt.LessonDetailScreen(this.lesson, this.unitIndex, this.page, this.title, this.share, this.favorite, this.author, this.level, this.rank, this.items, this.state, this.locked, this.navigator, this.onEnter, this.onSelect, this.onOpen, this.onClose, this.onRetry, this.onShare, this.onFavorite, j, function1, p0, $changed, $changedA, $changedB);
        return Unit.INSTANCE;
    }
}
