/*
 * Binds a captured target and a boolean to renderFollowButton, FortuneSection or CaptionText,
 * chosen by kind. The general constructor takes kind directly. The three-argument constructor
 * fixes kind at 0 and stores its toggle callback as target.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.paipan.BaziChartPanel;
import com.gartevio.guoxue.ui.paipan.PaipanComposables;

// kind selects which composable is called with the captured target
public final class DiscoverSelectAction implements T3.p_2 {

    public final int kind;
    /**
     * Its runtime type must match kind: T3.a_2 for 0, BaziContent for 1 and String for any other
     * value. Otherwise the cast in d throws ClassCastException.
     */
    public final Object target;
    public final boolean enabled;
    public final int index;

    public DiscoverSelectAction(Object target, boolean enabled, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
        this.index = index;
    }

    /**
     * collected is stored in enabled, and d passes it as the boolean argument of
     * renderFollowButton.
     */
    public DiscoverSelectAction(boolean collected, T3.a_2 onToggle, int index) {
        this.kind = 0;
        this.enabled = collected;
        this.target = onToggle;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        Integer changed = (Integer) p2;
        switch (this.kind) {
            case 0: {
                changed.intValue();
                int updatedFlags = A3.g_2.G(this.index | 1);
                CourseDetailScreens.renderFollowButton(this.enabled, (T3.a_2) this.target, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 1: {
                changed.intValue();
                int updatedFlags = A3.g_2.G(this.index | 1);
                BaziChartPanel.FortuneSection((BaziContent) this.target, this.enabled, composer, updatedFlags);
                return G3.s_2.a;
            }
            default: {
                changed.getClass();
                int updatedFlags = A3.g_2.G(this.index | 1);
                PaipanComposables.CaptionText((String) this.target, this.enabled, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
