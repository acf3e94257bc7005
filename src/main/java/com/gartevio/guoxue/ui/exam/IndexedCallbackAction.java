/*
 * Runs a deferred action tied to an integer. Kinds 0 and 1 pass the boxed number to a one-argument
 * callback. Any other kind pushes a teacher-detail destination built from that number.
 */
package com.gartevio.guoxue.ui.exam;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedCallbackAction implements Function0 {
    /**
     * Holds a Function1 for kinds 0 and 1 and a NavActions for any other kind. invoke casts to the
     * type that matches the kind, so a mismatch throws ClassCastException.
     */
    public final Object $contentOrNull;
    public final int kind;
    public final int $version;

    public IndexedCallbackAction(int n, int kind, Object obj) {
        this.kind = kind;
        this.$contentOrNull = obj;
        this.$version = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Integer value = this.$version;
                ((Function1) this.$contentOrNull).invoke(value);
                return Unit.INSTANCE;
            case 1:
                Integer value2 = this.$version;
                ((Function1) this.$contentOrNull).invoke(value2);
                return Unit.INSTANCE;
            default:
                ((NavActions) this.$contentOrNull).getPush().invoke(new NavDestination.TeacherDetail(this.$version));
                return Unit.INSTANCE;
        }
    }
}
