/*
 * Lets one class draw four unrelated items. kind picks the target function, and the untyped item
 * and extra fields are cast to whatever that target expects. flag is passed as the second argument
 * in every branch.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.NoticeItem;
import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.ucenter.MessageCenterKt;
import com.gartevio.guoxue.ui.ucenter.ProfileScreens;

import java.util.List;

public final class RecomposeDispatchLambda implements T3.p_2 {
    public final int kind;
    public final Object item;
    public final boolean flag;
    public final Object extra;
    public final int changed;

    /**
     * Constructor order is changed, kind, item, extra, flag, unlike the field order.
     */
    public RecomposeDispatchLambda(int changed, int kind, Object item, Object extra, boolean flag) {
        this.kind = kind;
        this.item = item;
        this.flag = flag;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        // The casts run only inside the chosen branch, so a wrong pairing fails here at call time
        // with a ClassCastException. For example, kind 2 requires item to be a NoticeItem and
        // extra a T3.a_2.
        switch (kind) {
            case 0: {
                int flags = A3.g_2.G(changed | 1);
                PaipanScreenKt3.HiddenStemsSection((BaziContent) item, flag, (List) extra, composer, flags);
                return G3.s_2.a;
            }
            case 1: {
                int flags = A3.g_2.G(changed | 1);
                PaipanComponents.SettingItem((OrderOptions.PaipanRuleItem) item, flag, (T3.l_2) extra, composer, flags);
                return G3.s_2.a;
            }
            case 2: {
                int flags = A3.g_2.G(changed | 1);
                MessageCenterKt.MessageItem((NoticeItem) item, flag, (T3.a_2) extra, composer, flags);
                return G3.s_2.a;
            }
            // Covers kind 3 and every other value outside 0 to 2, and expects a UserInfo item with
            // a T3.a_2 extra.
            default: {
                int flags = A3.g_2.G(changed | 1);
                ProfileScreens.AvatarSection((UserInfo) item, flag, (T3.a_2) extra, composer, flags);
                return G3.s_2.a;
            }
        }
    }
}
