/*
 * Holds a MingshiItem and the ten other arguments of one DiscoverComposablesKt2.MingshiCard call,
 * and replays them with the composer when d runs.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;

public final class DiscoverLayoutInvoker implements T3.p_2 {
    public final MingshiItem data;
    /**
     * Passed to MingshiCard unchanged as its second argument; this is not the value whose low bit
     * gets set.
     */
    public final int flags;
    public final float widthDp;
    public final float heightDp;
    public final a0.h_2 style;
    public final boolean enabled;
    public final boolean visible;
    public final float alpha;
    public final T3.q_2 onAction;
    /**
     * Only this field has its low bit set and goes through A3.g_2.G, so 2 becomes 3 before the
     * call, while defaultFlags goes through untouched as the last argument.
     */
    public final int changed;
    public final int defaultFlags;

    public DiscoverLayoutInvoker(MingshiItem data, int flags, float widthDp, float heightDp, a0.h_2 style, boolean enabled, boolean visible, float alpha, T3.q_2 onAction, int changed, int defaultFlags) {
        this.data = data;
        this.flags = flags;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.style = style;
        this.enabled = enabled;
        this.visible = visible;
        this.alpha = alpha;
        this.onAction = onAction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2)composerArg;
        ((Integer)changedArg).getClass();
        int updatedFlags = A3.g_2.G(changed | 1);
        DiscoverComposablesKt2.MingshiCard(data, flags, widthDp, heightDp, style, enabled, visible, alpha, onAction, composer, updatedFlags, defaultFlags);
        return G3.s_2.a;
    }
}
