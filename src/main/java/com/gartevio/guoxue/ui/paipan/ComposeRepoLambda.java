/*
 * Captures a note event, an enabled flag and two callbacks. On each d call it forwards them to
 * BaziNotesSectionKt.RecordRow, with the first argument cast to the composer type.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.BaziNoteEvent;

public final class ComposeRepoLambda implements T3.p_2 {

    public final BaziNoteEvent repo;
    public final boolean enabled;
    public final T3.l_2 onChange;
    public final T3.a_2 onClick;
    public final int flags;

    public ComposeRepoLambda(BaziNoteEvent repo, boolean enabled, T3.l_2 onChange, T3.a_2 onClick, int flags) {
        this.repo = repo;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object d(Object o, Object o1) {
        O.k_2 a = (O.k_2) o;
        // flags | 1 sets the lowest bit before the value is passed on; 2 becomes 3.
        BaziNotesSectionKt.RecordRow(this.repo, this.enabled, this.onChange, this.onClick, a, A3.g_2.G(this.flags | 1));
        return G3.s_2.a;
    }
}
