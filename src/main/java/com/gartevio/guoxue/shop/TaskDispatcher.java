/*
 * Recomposes one of three composables: the invoice form for kind 0, the live shelf sheet for kind
 * 1, and the settings screen for any other kind. The five-argument constructor fixes kind 1, and
 * the six-argument one takes kind from the caller. The two int fields swap roles by kind, so which
 * one supplies the changed flags depends on the branch.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.data.LiveShelf;
import com.gartevio.guoxue.ui.live.LiveShelfSheets;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.SettingsScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several composables; {@code kind} selects the composable. */
public final class TaskDispatcher implements Function2 {
    public final int kind;
    public final Object source;
    /**
     * In kind 0 and the default this supplies the changed flags and index is passed as an extra
     * last argument; in kind 1 it is a plain argument to the shelf sheet and index supplies the
     * flags.
     */
    public final int count;
    public final Object payload;
    public final Function callback;
    public final int index;
    public TaskDispatcher(final LiveShelf source, final int count, final NavActions payload, final Function0 callback, final int index) {
        this.kind = 1;
        this.source = source;
        this.count = count;
        this.payload = payload;
        this.callback = callback;
        this.index = index;
}
    public TaskDispatcher(final Object source, final Object payload, final Function callback, final int count, final int index, final int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.callback = callback;
        this.count = count;
        this.index = index;
}
    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed;
        Composer composer;
        switch (this.kind) {
        case 0: {
            composer = (Composer)p1;
            ((Number)p2).getClass();
            changed = A3.g_2.G(this.count | 1);
            final Function1 onChange = (Function1)this.callback;
            // index follows changed as a separate last argument and is passed to the invoice form
            // as stored.
            InvoiceScreenKt.renderInvoiceForm((InvoiceInfo)this.source, (String)this.payload, onChange, composer, changed, this.index);
            return Unit.INSTANCE;
        }
        case 1: {
            composer = (Composer)p1;
            ((Number)p2).intValue();
            // Here index, not count, supplies the flags.
            changed = A3.g_2.G(this.index | 1);
            LiveShelfSheets.render((LiveShelf)this.source, this.count, (NavActions)this.payload, (Function0)this.callback, composer, changed);
            return Unit.INSTANCE;
        }
        default: {
            composer = (Composer)p1;
            ((Number)p2).getClass();
            changed = A3.g_2.G(this.count | 1);
            final List items = (List)this.payload;
            final Function2 onItem = (Function2)this.callback;
            // source holds the navigation actions in this branch, while payload holds the list.
            SettingsScreenKt.SettingsScreen((NavActions)this.source, items, onItem, composer, changed, this.index);
            return Unit.INSTANCE;
        }
        }
    }
}
