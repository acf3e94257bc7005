/*
 * Holds one birth record, its settings and a flag word, and on each call to d forwards them with
 * the first argument to one of two renderers chosen by mode: 0 picks renderInfoList, and any other
 * value picks ChartHeader. Both branches return G3.s_2.a.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.BaziParams;

public final class PaipanBlockRenderer implements T3.p_2 {
    public final BaziContent birthData;
    public final BaziParams settings;
    public final int changedFlags;
    public final int mode;

    public PaipanBlockRenderer(BaziContent birthData, BaziParams settings, int changedFlags, int mode) {
        this.mode = mode;
        this.birthData = birthData;
        this.settings = settings;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                O.k_2 composer = (O.k_2) p1;
                // Bit 0 is set on the stored flags before they go through A3.g_2.G, so 4 becomes
                // 5. The second argument of d is never read.
                int updatedFlags = A3.g_2.G(changedFlags | 1);
                BaziInfoPanels.renderInfoList(birthData, settings, composer, updatedFlags);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) p1;
                int updatedFlags2 = A3.g_2.G(changedFlags | 1);
                BaziNotesSectionKt.ChartHeader(birthData, settings, composer2, updatedFlags2);
                return G3.s_2.a;
        }
    }
}
