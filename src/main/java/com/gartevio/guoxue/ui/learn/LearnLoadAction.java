/*
 * Defers a call to LearnScreenKt.saveNote. It holds a repo, three O.o0_2 holders, three ints and a
 * context, and a() forwards them and returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;

public final class LearnLoadAction implements T3.a_2 {
    public final e4.C_2 repo;
    public final O.o0_2 error;
    public final O.o0_2 loading;
    public final int y;
    public final int x;
    public final int z;
    public final Context context;
    public final O.o0_2 result;

    /**
     * The ints arrive as x, z, y and a() passes them in that same order. Read the field names
     * against the constructor, not as alphabetical positions.
     */
    public LearnLoadAction(e4.C_2 repo, O.o0_2 error, O.o0_2 loading, int x, int z, int y, Context context, O.o0_2 result) {
        this.repo = repo;
        this.error = error;
        this.loading = loading;
        this.x = x;
        this.z = z;
        this.y = y;
        this.context = context;
        this.result = result;
    }

    @Override
    public final Object a() {
        // Each call to a() runs saveNote again with the same captured values.
        LearnScreenKt.saveNote(this.repo, this.error, this.loading, this.x, this.z, this.y, this.context, this.result);
        return G3.s_2.a;
    }
}
