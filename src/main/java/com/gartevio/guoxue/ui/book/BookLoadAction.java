/*
 * Draws one of three small composable pieces when d is called, chosen by kind: a category chip, a
 * selectable study label, or a fortune panel for Bazi content. The payload field is untyped and is
 * cast by kind. Kinds 0 and 1 cast it to a T3.a_2 callback, and any other kind casts it to
 * BaziContent.
 */
package com.gartevio.guoxue.ui.book;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.paipan.BaziChartPanel;
import com.gartevio.guoxue.ui.study.StudyScreenKt;

public final class BookLoadAction implements T3.p_2 {
    public final int kind;
    public final Object payload;
    public final String title;
    public final boolean selected;
    public final int $$changed;

    /**
     * Fixes kind at 2, so d reaches the default branch with the Bazi content as payload.
     */
    public BookLoadAction(BaziContent baziContent, String title, boolean selected, int changed) {
        this.kind = 2;
        this.payload = baziContent;
        this.title = title;
        this.selected = selected;
        this.$$changed = changed;
    }

    /**
     * Pair this constructor with kind 0 or 1, the branches that cast payload to T3.a_2. Any other
     * kind casts payload to BaziContent.
     */
    public BookLoadAction(String title, boolean selected, T3.a_2 onClick, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.selected = selected;
        this.payload = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int changed = this.$$changed;
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                // ORs 1 into the stored flags first, so a stored 2 becomes 3 before it reaches
                // A3.g_2.G.
                int updateChangedFlags = A3.g_2.G(changed | 1);
                String label = this.title;
                boolean isSelected = this.selected;
                BookScreensKt.CategoryChip(label, isSelected, (T3.a_2) this.payload, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) obj;
                int updateChangedFlags2 = A3.g_2.G(changed | 1);
                String label2 = this.title;
                boolean isSelected2 = this.selected;
                StudyScreenKt.showSelectableLabel(label2, isSelected2, (T3.a_2) this.payload, composer2, updateChangedFlags2);
                return G3.s_2.a;
            default:
                O.k_2 composer3 = (O.k_2) obj;
                int updateChangedFlags3 = A3.g_2.G(changed | 1);
                BaziContent baziContent = (BaziContent) this.payload;
                String label3 = this.title;
                BaziChartPanel.showFortuneInfo(baziContent, label3, this.selected, composer3, updateChangedFlags3);
                return G3.s_2.a;
        }
    }
}
