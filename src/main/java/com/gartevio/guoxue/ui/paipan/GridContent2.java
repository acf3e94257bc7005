/*
 * Forwards a layout, grid size, selection callback and nested content lambda to
 * PaipanComponents.GridPanel on every invocation with a Composer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridContent2 implements Function2 {

    public final int columns;
    public final int changedBits;
    public final O0_2.b_2 layout;
    /**
     * A nested composable lambda passed to GridPanel as it is; this class does not call it itself.
     */
    public final Function2 content;
    /**
     * A selection callback handed to GridPanel untouched.
     */
    public final Function1 onSelect;
    public final int rows;


    public GridContent2(O0_2.b_2 layout, int rows, int columns, Function1 onSelect, Function2<? super Composer,? super Integer,Unit> content, int changedBits) {
        this.layout = layout;
        this.rows = rows;
        this.columns = columns;
        this.onSelect = onSelect;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        O0_2.b_2 layout = this.layout;
        int rows2 = this.rows;
        int columns2 = this.columns;
        Function1 onSelect2 = this.onSelect;
        Function2<? super Composer,? super Integer,Unit> content2 = this.content;
        // changedBits gets its lowest bit set before A3.g_2.G, so 8 becomes 9, and the result is
        // the last GridPanel argument.
        int third = A3.g_2.G(changedBits | 1);
        PaipanComponents.GridPanel(layout, rows2, columns2, onSelect2, content2, composer, third);
        return Unit.INSTANCE;
    }
}
