/*
 * Captures an item, a boolean flag, an action and an int, and on d renders a row. Id 0 passes the
 * item as a String to AddressScreensKt.PickerRow, and any other id passes it as an LpPickRow to
 * LpArchivePickerPageKt.ArchiveItemRow, each time with the flag, the action, the composer and the
 * int after A3.g_2.G.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.LpPickRow;
import com.gartevio.guoxue.ui.paipan.LpArchivePickerPageKt;

public final class FlaggedLambda implements T3.p_2 {
    // Selects which composable call d performs.
    public final int $r8$classId;
    public final T3.a_2 f$0;
    public final boolean f$1;
    public final Object f$2;
    public final int f$3;

    /**
     * Parameters come in the order item, flag, action, int, id, which is not field order; f$2
     * takes the item and i2 takes the branch id.
     */
    public FlaggedLambda(Object obj, boolean z, T3.a_2 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.f$2 = obj;
        this.f$1 = z;
        this.f$0 = function0;
        this.f$3 = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.$r8$classId;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = A3.g_2.G(this.f$3 | 1);
                // f$2 must hold a String here, or the cast throws ClassCastException; the other
                // branch needs an LpPickRow in the same way.
                AddressScreensKt.PickerRow((String) this.f$2, this.f$1, this.f$0, composer, updateChangedFlags);
                return G3.s_2.a;
            default:
                int updateChangedFlags2 = A3.g_2.G(this.f$3 | 1);
                LpArchivePickerPageKt.ArchiveItemRow((LpPickRow) this.f$2, this.f$1, this.f$0, composer, updateChangedFlags2);
                return G3.s_2.a;
        }
    }
}
