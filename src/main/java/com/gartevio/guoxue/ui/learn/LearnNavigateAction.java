/*
 * A no-argument action that pushes a navigation destination. Kind 0 opens an Exam screen for count
 * and the task's type. Kind 1 clears a state holder, records count as the pending slot, then opens
 * BaziQipan.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.SlotRegistry;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class LearnNavigateAction implements T3.a_2 {
    public final Object source;
    public final NavActions navigator;
    public final int count;
    public final int kind;

    /**
     * Kind 0 form: source is a TaskContent, whose type goes into the Exam destination.
     */
    public LearnNavigateAction(NavActions navigator, int count, TaskContent source) {
        this.kind = 0;
        this.navigator = navigator;
        this.count = count;
        this.source = source;
    }

    /**
     * Kind 1 form: source is the holder that a() resets to null.
     */
    public LearnNavigateAction(int count, O.o0_2 source, NavActions navigator) {
        this.kind = 1;
        this.count = count;
        this.navigator = navigator;
        this.source = source;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                T3.l_2<NavDestination, G3.s_2> push = this.navigator.getPush();
                String type = ((TaskContent) this.source).getType();
                // Exam takes count first and the task type second.
                NavDestination.Exam destination = new NavDestination.Exam(this.count, type);
                push.invoke(destination);
                return G3.s_2.a;
            }
            default: {
                ((O.o0_2) this.source).setValue(null);
                // count is boxed to Integer for setPendingSlot.
                Integer slot = this.count;
                // The slot is registered before the push, so it is already set when navigation
                // begins.
                SlotRegistry.setPendingSlot(slot);
                this.navigator.getPush().invoke(NavDestination.BaziQipan.INSTANCE);
                return G3.s_2.a;
            }
        }
    }
}
