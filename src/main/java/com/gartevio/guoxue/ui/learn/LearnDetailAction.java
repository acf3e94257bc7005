/*
 * Captures every argument of LearnScreenPadKt.PlayerScreen so that d can repeat the call with the
 * composer passed as d's first argument. The arguments include course content, lesson and chapter
 * ids, catalog, plan progress, share data, navigation, callbacks and player controls. Three flag
 * words are kept; only the first has bit 0 set before all three go through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.PlanProgress;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LearnDetailAction implements T3.p_2 {
    public final T3.a_2 onClick;
    public final int lessonId;
    public final long duration;
    public final int chapterId;
    public final T3.l_2 onChange;
    public final int order;
    public final T3.a_2 onLongClick;
    /**
     * A boxed Integer, so unlike the int fields it can hold null.
     */
    public final Integer badge;
    public final TaskContent course;
    public final T3.a_2 onCancel;
    public final T3.l_2 onSelect;
    public final T3.l_2 onRetry;
    public final ShareContent share;
    public final CourseCatalog progress;
    public final int size;
    public final String subtitle;
    /**
     * First flag word, the only one that d alters before conversion.
     */
    public final int changed;
    /**
     * Second and third flag words are converted by A3.g_2.G without any bit change.
     */
    public final int changed2;
    public final int changed3;
    public final String name;
    public final boolean enabled;
    public final PlayerControls state;
    public final NavActions navigator;
    public final PlanProgress schedule;

    /**
     * Parameter order matches PlayerScreen's argument order, not the field declaration order, so
     * adding an argument means updating both in step.
     */
    public LearnDetailAction(TaskContent course, int lessonId, int chapterId, CourseCatalog progress, PlanProgress schedule, String name, int size, ShareContent share, String subtitle, int order, boolean enabled, Integer badge, NavActions navigator, T3.a_2 onClick, T3.l_2 onChange, T3.a_2 onLongClick, T3.a_2 onCancel, long duration, T3.l_2 onSelect, T3.l_2 onRetry, PlayerControls state, int changed, int changed2, int changed3) {
        this.course = course;
        this.lessonId = lessonId;
        this.chapterId = chapterId;
        this.progress = progress;
        this.schedule = schedule;
        this.name = name;
        this.size = size;
        this.share = share;
        this.subtitle = subtitle;
        this.order = order;
        this.enabled = enabled;
        this.badge = badge;
        this.navigator = navigator;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onLongClick = onLongClick;
        this.onCancel = onCancel;
        this.duration = duration;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.state = state;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        // With changed = 6 the value converted is 7, while changed2 and changed3 go in as stored.
        int changedFlags = A3.g_2.G(this.changed | 1);
        int changedFlags1 = A3.g_2.G(this.changed2);
        int changedFlags2 = A3.g_2.G(this.changed3);
        // The arguments follow constructor order, then come the composer and the three derived
        // flag words.
        LearnScreenPadKt.PlayerScreen(this.course, this.lessonId, this.chapterId, this.progress, this.schedule, this.name, this.size, this.share, this.subtitle, this.order, this.enabled, this.badge, this.navigator, this.onClick, this.onChange, this.onLongClick, this.onCancel, this.duration, this.onSelect, this.onRetry, this.state, composer, changedFlags, changedFlags1, changedFlags2);
        return G3.s_2.a;
    }
}
