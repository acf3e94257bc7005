/*
 * Packs one of three click behaviours into a single T3.a_2 object, chosen by kind: pass the stored
 * count to a callback, pass that count plus one, or navigate to a detail destination. The second
 * constructor always sets kind 0, while the first lets the caller pick any kind. The Object field
 * is cast in a() to the type that kind needs.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class LearnCallbackAction implements T3.a_2 {
    public final int kind;
    /**
     * Holds a T3.l_2 for kinds 0 and 1 and a NavActions for any other kind; a mismatched pair
     * fails with ClassCastException in a().
     */
    public final Object $onRequestVideoSource;
    public final int $repeatCount;

    public LearnCallbackAction(int repeatCount, int kind, Object onRequestVideoSource) {
        this.kind = kind;
        this.$onRequestVideoSource = onRequestVideoSource;
        this.$repeatCount = repeatCount;
    }

    public LearnCallbackAction(int repeatCount, T3.l_2 onRequestVideoSource) {
        this.kind = 0;
        this.$repeatCount = repeatCount;
        this.$onRequestVideoSource = onRequestVideoSource;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Zero counts as no value and skips the callback; e.g. a count of 3 invokes it
                // with 3, a count of 0 invokes nothing.
                if (this.$repeatCount != 0) {
                    ((T3.l_2) this.$onRequestVideoSource).invoke(Integer.valueOf(this.$repeatCount));
                }
                return G3.s_2.a;
            // Kind 1 always sends the next value with no zero check, e.g. a stored 4 is sent as 5.
            case 1:
                ((T3.l_2) this.$onRequestVideoSource).invoke(Integer.valueOf(this.$repeatCount + 1));
                return G3.s_2.a;
            // Any kind other than 0 or 1 wraps the stored int in NavDestination.Detail and passes
            // it to the navigate callback.
            default:
                ((NavActions) this.$onRequestVideoSource).getOnNavigate().invoke(new NavDestination.Detail(this.$repeatCount));
                return G3.s_2.a;
        }
    }
}
