/*
 * Submits the current word as a GroupRenameAction job when invoked, provided the string produced
 * by c4.o_2.y0 is non-empty. The job receives $$dirty, the processed text, the $whenCopy callback,
 * the showName state and the context. It is handed to e4.e_2.b together with the scope.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;

public final class LaunchTextAction implements T3.a_2 {
    public final e4.C_2 $scope;
    public final O.o0_2 $word$delegate;
    public final int $$dirty;
    public final T3.a_2 $whenCopy;
    public final O.o0_2 $showName$delegate;
    public final Context $ContentScreen;

    public LaunchTextAction(e4.C_2 scope, O.o0_2 word, int dirty, T3.a_2 whenCopy, O.o0_2 showName, Context context) {
        this.$scope = scope;
        this.$word$delegate = word;
        this.$$dirty = dirty;
        this.$whenCopy = whenCopy;
        this.$showName$delegate = showName;
        this.$ContentScreen = context;
    }

    @Override
    public final Object a() {
        String trim = c4.o_2.y0((String) this.$word$delegate.getValue()).toString();
        // An empty result returns at once, so no job object is created.
        if (trim.length() == 0) {
            return G3.s_2.a;
        }
        O.o0_2 showNameState = this.$showName$delegate;
        // $$dirty is passed here as job data, not run through A3.g_2.G as in the other actions.
        GroupRenameAction groupRenameAction = new GroupRenameAction(this.$$dirty, trim, this.$whenCopy, showNameState, this.$ContentScreen, null);
        e4.e_2.b(this.$scope, null, null, groupRenameAction, 3);
        return G3.s_2.a;
    }
}
