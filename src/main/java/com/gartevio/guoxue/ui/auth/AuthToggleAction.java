package com.gartevio.guoxue.ui.auth;

/**
 * Calls onToggle with the negation of the stored checked value, so a stored false delivers true.
 * Because checked is fixed at construction, repeated calls send the same value.
 */
public final class AuthToggleAction implements T3.a_2 {
    public final T3.l_2 onToggle;
    public final boolean checked;

    public AuthToggleAction(T3.l_2 onToggle, boolean checked) {
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override
    public final Object a() {
        Boolean toggled = !this.checked;
        this.onToggle.invoke(toggled);
        return G3.s_2.a;
    }
}
