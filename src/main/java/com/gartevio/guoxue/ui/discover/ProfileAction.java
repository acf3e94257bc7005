/*
 * Returns the result of j() on the held w.C_2 value; the kind stored at construction does not
 * change what is returned.
 */
package com.gartevio.guoxue.ui.discover;

public final class ProfileAction implements T3.a_2 {
    public final int $kind;
    public final w.C_2 $paidVideoIds$delegate;

    public ProfileAction(w.C_2 state, int i) {
        this.$kind = i;
        this.$paidVideoIds$delegate = state;
    }

    @Override
    public final Object a() {
        if (this.$kind != 0) {
            return this.$paidVideoIds$delegate.j();
        }
        return this.$paidVideoIds$delegate.j();
    }
}
