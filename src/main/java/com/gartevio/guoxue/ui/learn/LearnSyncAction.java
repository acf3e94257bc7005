/*
 * Holds arguments for one of two functions and calls it from d with a composer: kind 0 calls
 * NextLessonCountdown and kind 1 calls Watermark. Fields change role between kinds: label is an
 * Integer for 0 and a String for 1, and action is a callback for 0 and a WatermarkConfig for 1.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.WatermarkConfig;

public final class LearnSyncAction implements T3.p_2 {
    public final String title;
    public final T3.a_2 onClick;
    public final Object action;
    public final Object label;
    public final int flags;
    public final int extra;
    public final int kind;

    /**
     * Kind 0 form: flags is the word that gets bit 0, and extra is passed last as is.
     */
    public LearnSyncAction(String title, T3.a_2 onClick, Integer label, T3.a_2 action, int flags, int extra) {
        this.kind = 0;
        this.title = title;
        this.onClick = onClick;
        this.label = label;
        this.action = action;
        this.flags = flags;
        this.extra = extra;
    }

    /**
     * Kind 1 form: extra is the flag word, and flags is forwarded as an ordinary argument to
     * Watermark.
     */
    public LearnSyncAction(WatermarkConfig action, String title, String label, int flags, T3.a_2 onClick, int extra) {
        this.kind = 1;
        this.action = action;
        this.title = title;
        this.label = label;
        this.flags = flags;
        this.onClick = onClick;
        this.extra = extra;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        if (this.kind != 0) {
            // Here extra receives bit 0 while flags goes through untouched, the reverse of the
            // kind 0 branch.
            int changed = A3.g_2.G(this.extra | 1);
            WatermarkKt.Watermark((WatermarkConfig) this.action, this.title, (String) this.label, this.flags, this.onClick, composer, changed);
        } else {
            int changed = A3.g_2.G(this.flags | 1);
            LearnScreenKt.NextLessonCountdown(this.title, this.onClick, (Integer) this.label, (T3.a_2) this.action, composer, changed, this.extra);
        }
        return G3.s_2.a;
    }
}
