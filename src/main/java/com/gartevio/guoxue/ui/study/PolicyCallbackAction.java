/*
 * Sends one of three fixed values to a single callback, chosen by the int from the constructor. 0
 * passes false, 1 passes a constant string, and any other value passes MistakeCategory.COURSE. The
 * callback's argument type therefore depends on the mode its creator picked.
 */
package com.gartevio.guoxue.ui.study;

import G3.s_2;

import T3.a_2;
import T3.l_2;

import com.gartevio.guoxue.ui.ucenter.MistakeCategory;

public final class PolicyCallbackAction implements a_2 {
    public final int $switching;
    public final l_2 $onDismiss;

    public PolicyCallbackAction(int switching, l_2 onDismiss) {
        this.$switching = switching;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object a() {
        switch (this.$switching) {
            case 0:
                this.$onDismiss.invoke(false);
                return s_2.a;
            case 1:
                this.$onDismiss.invoke("\u9690\u79c1\u653f\u7b56");
                return s_2.a;
            default:
                this.$onDismiss.invoke(MistakeCategory.COURSE);
                return s_2.a;
        }
    }
}
