/*
 * Repeats one of five row calls, each combining a boolean flag with two captured objects, chosen
 * by variant. The (changed, T3.a_2, a0.h_2, boolean) constructor fixes variant 0 for
 * AuthScreenKt.AgreementRow. The (String, boolean, T3.l_2, int) constructor fixes variant 4 for
 * PaipanComposables.CheckToggleRow, and the general constructor takes the variant for the item
 * rows 1 to 3. primary and secondary are untyped, so their types at construction must match the
 * casts of the selected branch.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.data.ClassroomItem;
import com.gartevio.guoxue.data.LiveShelfItem;
import com.gartevio.guoxue.data.PlayQueueItem;
import com.gartevio.guoxue.ui.discover.FreePlayScreenPadKt;
import com.gartevio.guoxue.ui.live.LiveShelfSheets;
import com.gartevio.guoxue.ui.paipan.PaipanComposables;

public final class AuthRetryAction implements T3.p_2 {
    public final int variant;
    public final boolean flag;
    public final Object primary;
    public final Object secondary;
    public final int changed;

    public AuthRetryAction(int changed, T3.a_2 primary, a0.h_2 secondary, boolean flag) {
        this.variant = 0;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int variant = this.variant;
        O.k_2 composer = (O.k_2) o;
        Integer changedArg = (Integer) o1;
        switch (variant) {
            case 0: {
                changedArg.getClass();
                // AgreementRow takes flags and composer first and the flag last, unlike the other
                // branches, which pass flag before the callback.
                AuthScreenKt.AgreementRow(A3.g_2.G(this.changed | 1), composer, (T3.a_2) this.primary, (a0.h_2) this.secondary, this.flag);
                return G3.s_2.a;
            }
            case 1: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                // Cases 1 to 3 share one shape, with the item in secondary and the click callback
                // in primary. For example, variant 2 with a PlayQueueItem calls
                // FreePlayScreenPadKt.queueItem.
                com.gartevio.guoxue.ui.classroom.ClassroomBinder.LessonRow((ClassroomItem) this.secondary, this.flag, (T3.a_2) this.primary, composer, flags);
                return G3.s_2.a;
            }
            case 2: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                FreePlayScreenPadKt.queueItem((PlayQueueItem) this.secondary, this.flag, (T3.a_2) this.primary, composer, flags);
                return G3.s_2.a;
            }
            case 3: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                LiveShelfSheets.shelfItemRow((LiveShelfItem) this.secondary, this.flag, (T3.a_2) this.primary, composer, flags);
                return G3.s_2.a;
            }
            default: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                // Here primary holds a String label and secondary a T3.l_2, the reverse of the
                // roles in the item cases.
                PaipanComposables.CheckToggleRow((String) this.primary, this.flag, (T3.l_2) this.secondary, composer, flags);
                return G3.s_2.a;
            }
        }
    }

    /**
     * The caller supplies the variant, and its branch casts secondary to an item type. Variant 1
     * needs a ClassroomItem, 2 a PlayQueueItem and 3 a LiveShelfItem.
     */
    public AuthRetryAction(Object secondary, boolean flag, T3.a_2 primary, int changed, int variant) {
        this.variant = variant;
        this.secondary = secondary;
        this.flag = flag;
        this.primary = primary;
        this.changed = changed;
    }

    public AuthRetryAction(String primary, boolean flag, T3.l_2 secondary, int changed) {
        this.variant = 4;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
        this.changed = changed;
    }
}
