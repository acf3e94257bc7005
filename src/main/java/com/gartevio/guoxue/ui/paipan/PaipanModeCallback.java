/*
 * Dispatches one of three button composables by mode. Mode 0 calls BaziCasesScreenKt.TabButton,
 * mode 1 calls OrderActions.ActionButton, and every other value calls BackendForm.SubmitButton.
 * text is an Object because it holds a String for the first two and an a0.h_2 for the last.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.auth.BackendForm;

public final class PaipanModeCallback implements T3.p_2 {
    public final boolean flag;
    public final Object text;
    public final T3.a_2 action;
    public final int changedBits;
    public final int mode;

    /**
     * Always sets mode 2, pairing the a0.h_2 text with the SubmitButton branch.
     */
    public PaipanModeCallback(int changedBits, T3.a_2 action, a0.h_2 text, boolean flag) {
        this.mode = 2;
        this.flag = flag;
        this.action = action;
        this.text = text;
        this.changedBits = changedBits;
    }

    /**
     * The caller chooses mode. Any value other than 0 or 1 reaches the default branch, which casts
     * text to a0.h_2, so a String there throws ClassCastException.
     */
    public PaipanModeCallback(String text, boolean flag, T3.a_2 action, int changedBits, int mode) {
        this.mode = mode;
        this.text = text;
        this.flag = flag;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int mode = this.mode;
        O.k_2 composer = (O.k_2) obj;
        Number params = (Number) obj2;
        // The casts of obj and obj2 run before the switch, so a wrong argument type fails whatever
        // the mode. Each case then only calls getClass on params.
        switch (mode) {
            case 0:
                params.getClass();
                BaziCasesScreenKt.TabButton((String) this.text, this.flag, this.action, composer, A3.g_2.G(this.changedBits | 1));
                return G3.s_2.a;
            case 1:
                params.getClass();
                OrderActions.ActionButton((String) this.text, this.flag, this.action, composer, A3.g_2.G(this.changedBits | 1));
                return G3.s_2.a;
            default:
                params.getClass();
                // SubmitButton takes the processed changedBits first and the flag last, unlike the
                // other two buttons.
                BackendForm.SubmitButton(A3.g_2.G(this.changedBits | 1), composer, this.action, (a0.h_2) this.text, this.flag);
                return G3.s_2.a;
        }
    }
}
