/*
 * Replays a stored Compose-style call each time d is given a composer, choosing one of two targets
 * by mode. Mode 0 calls LiuyaoClassicScreensKt.ToggleOption and mode 1 calls
 * SettingsScreen.SettingsRow. Each constructor fixes mode together with the type held in payload,
 * so the cast in d always matches.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.ucenter.SettingsScreen;

public final class PaipanCallback6 implements T3.p_2 {
    public final boolean flag;
    public final String text;
    public final Object payload;
    public final T3.a_2 action;
    public final int changedBits;
    public final int index;
    public final int mode;

    /**
     * Sets mode 0, with payload holding an a0.h_2.
     */
    public PaipanCallback6(String text, boolean flag, a0.h_2 payload, T3.a_2 action, int changedBits, int index) {
        this.mode = 0;
        this.text = text;
        this.flag = flag;
        this.payload = payload;
        this.action = action;
        this.changedBits = changedBits;
        this.index = index;
    }

    /**
     * Sets mode 1, with payload holding a String.
     */
    public PaipanCallback6(int changedBits, int index, T3.a_2 action, String text, String payload, boolean flag) {
        this.mode = 1;
        this.text = text;
        this.payload = payload;
        this.changedBits = changedBits;
        this.flag = flag;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // obj must be an O.k_2 and obj2 a Number, or the casts throw. The value of obj2 is
                // otherwise unused.
                O.k_2 composer = (O.k_2) obj;
                ((Number) obj2).getClass();
                // changedBits | 1 turns bit 0 on before A3.g_2.G gets it, so 6 becomes 7. index
                // goes through unchanged.
                LiuyaoClassicScreensKt.ToggleOption(this.text, this.flag, (a0.h_2) this.payload, this.action, composer, A3.g_2.G(this.changedBits | 1), this.index);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Number) obj2).getClass();
                // Here the two ints swap roles: changedBits goes through raw as the first
                // argument, and index is the one given bit 0 and passed through A3.g_2.G.
                SettingsScreen.SettingsRow(this.changedBits, A3.g_2.G(this.index | 1), composer2, this.action, this.text, (String) this.payload, this.flag);
                return G3.s_2.a;
        }
    }
}
