/*
 * Passes a captured string to one of five composables, picked by a kind fixed at construction. The
 * host calls d with a composer and an Integer. The composer is passed straight through, while the
 * Integer is only unboxed, so a null or non-Integer second argument throws before any composable
 * is called.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.learn.LiveChatScreens;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;
import com.gartevio.guoxue.ui.study.StudyScreenKt2;

// kind selects which text composable is called
public final class DiscoverActionBinder implements T3.p_2 {

    /**
     * Kinds 0 to 3 map to TipText, CenteredHint, SectionLabel and MessageText; any other value,
     * including a negative one, falls to LabelText.
     */
    public final int kind;
    public final String text;
    /**
     * Despite its name, index is used only as the flag word: d ORs it with 1 before handing it to
     * A3.g_2.G, so a stored 4 reaches G as 5.
     */
    public final int index;

    public DiscoverActionBinder(String text, int index, int kind) {
        this.kind = kind;
        this.text = text;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0: {
                int updatedFlags = A3.g_2.G(this.index | 1);
                CourseListScreenPadKt.TipText(this.text, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 1: {
                int updatedFlags = A3.g_2.G(this.index | 1);
                LiveChatScreens.CenteredHint(this.text, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 2: {
                int updatedFlags = A3.g_2.G(this.index | 1);
                PaipanScreenKt.SectionLabel(this.text, composer, updatedFlags);
                return G3.s_2.a;
            }
            case 3: {
                int updatedFlags = A3.g_2.G(this.index | 1);
                PaipanScreenKt3.MessageText(this.text, composer, updatedFlags);
                return G3.s_2.a;
            }
            default: {
                int updatedFlags = A3.g_2.G(this.index | 1);
                StudyScreenKt2.LabelText(this.text, composer, updatedFlags);
                return G3.s_2.a;
            }
        }
    }
}
