/*
 * One renderer class is shared by three row types picked by mode: 0 draws a settings toggleRow, 1
 * draws a CalendarTypeOption, and any other value draws a FavoriteItemCard. The fields first,
 * second and callback are stored as loose types and cast in d according to mode.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.FavItem;
import com.gartevio.guoxue.ui.ucenter.FavoritesScreen;

public final class PaipanOptionRenderer implements T3.p_2 {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final G3.c_2 callback;
    public final int changedFlags;
    public final int mode;

    /**
     * This constructor fixes mode at 0, so first and second are Strings and callback is a T3.l_2.
     */
    public PaipanOptionRenderer(String title, String subtitle, boolean checked, T3.l_2 onCheckedChange, int changedFlags) {
        mode = 0;
        first = title;
        second = subtitle;
        flag = checked;
        callback = onCheckedChange;
        this.changedFlags = changedFlags;
    }

    /**
     * Callers choose the mode here. For mode 1, second must be an a0.h_2, and for higher modes
     * first must be a FavItem and second a T3.a_2.
     */
    public PaipanOptionRenderer(Object first, boolean flag, Object second, T3.a_2 function0, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.flag = flag;
        this.second = second;
        callback = function0;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object d(Object p1, Object p2) {
        switch (mode) {
            case 0:
                O.k_2 composer = (O.k_2) p1;
                int updatedFlags = A3.g_2.G(changedFlags | 1);
                PaipanSettingsKt.toggleRow((String) first, (String) second, flag, (T3.l_2) callback, composer, updatedFlags);
                return G3.s_2.a;
            case 1:
                O.k_2 composer2 = (O.k_2) p1;
                int updatedFlags2 = A3.g_2.G(changedFlags | 1);
                LiuyaoClassicScreensKt.CalendarTypeOption((String) first, flag, (a0.h_2) second, (T3.a_2) callback, composer2, updatedFlags2);
                return G3.s_2.a;
            default:
                O.k_2 composer3 = (O.k_2) p1;
                int updatedFlags3 = A3.g_2.G(changedFlags | 1);
                FavoritesScreen.FavoriteItemCard((FavItem) first, flag, (T3.a_2) second, (T3.a_2) callback, composer3, updatedFlags3);
                return G3.s_2.a;
        }
    }
}
