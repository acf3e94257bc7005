/*
 * On invoke, looks up the LiveScheduleItem at the stored index and pushes a NavDestination.Learn
 * built from its task id and plan id through the navigator's push function.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemOpenAction implements Function0 {
    public final NavActions navigator;
    public final List items;
    public final int index;

    /**
     * The list is held by reference, so the item is read at click time. An index outside the list
     * throws IndexOutOfBoundsException at that moment, not at construction.
     */
    public ItemOpenAction(int index, NavActions navigator, List items) {
        this.navigator = navigator;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The element is fetched twice, once for each id, and each fetch must be a
        // LiveScheduleItem or the cast fails.
        NavDestination.Learn dest = new NavDestination.Learn(
                ((LiveScheduleItem) this.items.get(this.index)).getTask_id(),
                ((LiveScheduleItem) this.items.get(this.index)).getPlan_id());
        this.navigator.getPush().invoke(dest);
        return Unit.INSTANCE;
    }
}
