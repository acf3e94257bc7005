/*
 * Renders OrderActions.OrderList from a stored item list, selected position, width and click
 * callback whenever it is invoked with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListPanelContent implements Function2 {

    public final List items;
    public final int selected;
    public final Function1 onClick;
    public final float width;
    public final int changedBits;


    /**
     * width comes before onClick here, matching the order in which OrderList takes them.
     */
    public ListPanelContent(List items, int selected, float width, Function1 onClick, int changedBits) {
        this.items = items;
        this.selected = selected;
        this.width = width;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }


    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        // Sets bit 0 of changedBits before A3.g_2.G, so 0 becomes 1.
        int third = A3.g_2.G(changedBits | 1);
        List listV = this.items;
        Function1 onClickV = this.onClick;
        OrderActions.OrderList(listV, selected, width, onClickV, composer, third);
        return Unit.INSTANCE;
    }
}
