/*
 * Repeats one of three calls that each take a text value and its change callback, chosen by
 * variant. Variant 0 calls AuthScreenKt.PhoneInput, 1 calls ForgotPasswordKt.NewPasswordField, and
 * any other value calls ExamScreenKt.OptionItem.
 */
package com.gartevio.guoxue.ui.auth;

public final class AuthHeaderAction implements T3.p_2 {
    public final int variant;
    public final String text;
    public final T3.l_2 onTextChange;
    public final int changed;

    /**
     * The variant comes last, after changed, and it is not range-checked.
     */
    public AuthHeaderAction(String text, T3.l_2 onTextChange, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.onTextChange = onTextChange;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int variant = this.variant;
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).intValue();
        int flags;
        switch (variant) {
            case 0:
                // Every branch forces the lowest bit of changed on before A3.g_2.G, so the
                // branches differ only in which function receives the same text, callback and
                // flags.
                flags = A3.g_2.G(this.changed | 1);
                AuthScreenKt.PhoneInput(this.text, this.onTextChange, composer, flags);
                return G3.s_2.a;
            case 1:
                flags = A3.g_2.G(this.changed | 1);
                ForgotPasswordKt.NewPasswordField(this.text, this.onTextChange, composer, flags);
                return G3.s_2.a;
            default:
                flags = A3.g_2.G(this.changed | 1);
                com.gartevio.guoxue.ui.exam.ExamScreenKt.OptionItem(this.text, this.onTextChange, composer, flags);
                return G3.s_2.a;
        }
    }
}
