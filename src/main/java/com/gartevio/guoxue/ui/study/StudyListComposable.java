/*
 * Replays StudyScreenKt2.optionDropdownMenu with the values stored by the constructor, in the same
 * order: a boolean, an item List, a StudySortOrder, an a_2 and an l_2. The k_2 passed to d and the
 * mask with its lowest bit set through g_2.G follow. d casts its second argument to Integer and
 * drops the value, so null or another type throws before the call.
 */
package com.gartevio.guoxue.ui.study;

import A3.g_2;

import G3.s_2;

import O.k_2;

import T3.a_2;
import T3.l_2;
import T3.p_2;

import java.util.List;

public final class StudyListComposable implements p_2 {
    public final boolean $changeRightText;
    public final List $items;
    public final a_2 $onSwitchTab;
    public final l_2 $option;
    public final StudySortOrder $trailingIcon;
    public final int $$changed;

    public StudyListComposable(boolean changeRightText, List items, StudySortOrder trailingIcon, a_2 onSwitchTab, l_2 option, int changed) {
        this.$changeRightText = changeRightText;
        this.$items = items;
        this.$trailingIcon = trailingIcon;
        this.$onSwitchTab = onSwitchTab;
        this.$option = option;
        this.$$changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        k_2 composer = (k_2) o;
        ((Integer) o1).intValue();
        StudyScreenKt2.optionDropdownMenu(this.$changeRightText, this.$items, this.$trailingIcon, this.$onSwitchTab, this.$option, composer, g_2.G(this.$$changed | 1));
        return s_2.a;
    }
}
