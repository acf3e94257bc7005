/*
 * Calls one callback with a value fixed by the constructor's int, then returns s_2.a. 0 sends true
 * and any other value sends MistakeCategory.CLASS, so the callback receives a Boolean or a
 * MistakeCategory depending on who created the action.
 */
package com.gartevio.guoxue.ui.study;

import G3.s_2;

import T3.a_2;
import T3.l_2;

import com.gartevio.guoxue.ui.ucenter.MistakeCategory;

public final class ToggleBoolAction implements a_2 {
    public final int $switching;
    public final l_2 $onEnabledChange;

    public ToggleBoolAction(int switching, l_2 onEnabledChange) {
        this.$switching = switching;
        this.$onEnabledChange = onEnabledChange;
    }

    @Override
    public final Object a() {
        switch (this.$switching) {
            case 0:
                this.$onEnabledChange.invoke(true);
                return s_2.a;
            default:
                this.$onEnabledChange.invoke(MistakeCategory.CLASS);
                return s_2.a;
        }
    }
}
