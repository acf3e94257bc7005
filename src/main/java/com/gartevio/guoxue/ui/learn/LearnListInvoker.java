/*
 * Two-argument function that, given a Composer, calls LearnScreenKt.CatalogList with a kind, two
 * strings, a click callback, a sheet, a count, three Compose states and an index. It adds a value
 * derived from flags, then returns Unit.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LearnListInvoker implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final a0.h_2 sheet;
    public final int count;
    public final MutableState titleState;
    /**
     * titleState, listState and loadingState keep their relative order when passed on. Swapping
     * them would hand CatalogList the wrong state.
     */
    public final MutableState listState;
    public final MutableState loadingState;
    public final int flags;
    public final int index;

    public LearnListInvoker(int kind, String title, String subtitle, Function0 onClick, a0.h_2 sheet, int count, MutableState titleState, MutableState listState, MutableState loadingState, int flags, int index) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.sheet = sheet;
        this.count = count;
        this.titleState = titleState;
        this.listState = listState;
        this.loadingState = loadingState;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of flags is set before A3.g_2.G. For example, 0 becomes 1.
        int $changed = A3.g_2.G(this.flags | 1);
        MutableState mutableState = this.loadingState;
        int i = this.index;
        // index follows the Composer and the derived value as the last argument, rather than
        // sitting with the captured data.
        LearnScreenKt.CatalogList(this.kind, this.title, this.subtitle, this.onClick, this.sheet, this.count, this.titleState, this.listState, mutableState, p0, $changed, i);
        return Unit.INSTANCE;
    }
}
