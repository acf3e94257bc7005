/*
 * Captures a string, an action and an int, and on d renders one of four text or button pieces
 * chosen by $r8$classId. Each call passes the string, then the action, the composer and the int
 * after A3.g_2.G. Id 0 goes to AddressScreensKt.ActionText, 1 to LiveRoomScreenKt.ShareButton, 2
 * to BaziHepanScreenKt.ClickableLabel, and any other id to PaipanScreenKt.ActionButton.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.live.LiveRoomScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

public final class StringCallbackLambda implements T3.p_2 {
    // Selects which composable call d performs.
    public final int $r8$classId;
    public final T3.a_2 f$0;
    public final int f$1;
    public final String f$2;

    /**
     * Arguments come in the order stored int, branch id, action, string, which differs from field
     * order.
     */
    public StringCallbackLambda(int i, int i2, T3.a_2 function0, String str) {
        this.$r8$classId = i2;
        this.f$2 = str;
        this.f$0 = function0;
        this.f$1 = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.$r8$classId;
        O.k_2 composer = (O.k_2) obj;
        // A null Integer throws NullPointerException through intValue or getClass before anything
        // is rendered.
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                String str = this.f$2;
                // For example, an f$1 of 0 becomes 1 before A3.g_2.G is called.
                int updateChangedFlags = A3.g_2.G(this.f$1 | 1);
                AddressScreensKt.ActionText(str, this.f$0, composer, updateChangedFlags);
                return G3.s_2.a;
            case 1:
                num.getClass();
                String shareUrl = this.f$2;
                int updateChangedFlags2 = A3.g_2.G(this.f$1 | 1);
                LiveRoomScreenKt.ShareButton(shareUrl, this.f$0, composer, updateChangedFlags2);
                return G3.s_2.a;
            case 2:
                num.intValue();
                int updateChangedFlags3 = A3.g_2.G(this.f$1 | 1);
                BaziHepanScreenKt.ClickableLabel(this.f$2, this.f$0, composer, updateChangedFlags3);
                return G3.s_2.a;
            default:
                num.intValue();
                String str2 = this.f$2;
                int updateChangedFlags4 = A3.g_2.G(this.f$1 | 1);
                PaipanScreenKt.ActionButton(str2, this.f$0, composer, updateChangedFlags4);
                return G3.s_2.a;
        }
    }
}
