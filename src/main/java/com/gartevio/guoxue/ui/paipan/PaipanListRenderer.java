/*
 * Carries a profile, an item list, three display switches and a GridMetrics value. On every call
 * to d it draws renderBaziTable with them in constructor order, together with the first argument
 * and changedFlags after bit 0 is set and the value passed through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;
import java.util.List;

public final class PaipanListRenderer implements T3.p_2 {
    public final BaziContent profile;
    public final List items;
    public final boolean showAll;
    public final boolean showDetails;
    public final boolean showHeader;
    public final GridMetrics sortOrder;
    public final int changedFlags;

    public PaipanListRenderer(BaziContent profile, List items, boolean showAll, boolean showDetails, boolean showHeader, GridMetrics sortOrder, int changedFlags) {
        this.profile = profile;
        this.items = items;
        this.showAll = showAll;
        this.showDetails = showDetails;
        this.showHeader = showHeader;
        this.sortOrder = sortOrder;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        int updatedFlags = A3.g_2.G(changedFlags | 1);
        // The three booleans are passed by position, so a swap at the construction site is not
        // caught by the compiler.
        BaziChartPanel.renderBaziTable(profile, items, showAll, showDetails, showHeader, sortOrder, composer, updatedFlags);
        return G3.s_2.a;
    }
}
