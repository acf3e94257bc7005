/*
 * Recomposes one of three composables from captured arguments when invoked with a Composer and an
 * Integer. The five-argument constructor fixes kind 1 for the SKU picker sheet. The six-argument
 * constructor takes kind from the caller: 0 renders the invoice row, and any value other than 0 or
 * 1 renders a text input. Each branch casts the shared fields to the types its composable takes
 * and passes flags with bit 0 set through A3.g_2.G as the changed argument.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.paipan.PaipanInputsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several composables; {@code kind} selects the composable. */
public final class DispatchTask implements Function2 {
    public final int kind;
    /**
     * first, second and callback change meaning per kind: invoice, second action and first action
     * for 0; product, cart action and dismiss callback for 1; label, modifier and value for the
     * default.
     */
    public final Object first;
    public final Object second;
    public final Object callback;
    public final Function listener;
    public final int flags;
    public DispatchTask(final ProductDetail first, final CartAction second, final Function0 callback, final Function2 listener, final int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.listener = listener;
        this.flags = flags;
}
    /**
     * Arguments arrive as first, callback, second, unlike the field order, so the second
     * constructor argument is kind 0's first action and the third is its second action or the
     * default's modifier.
     */
    public DispatchTask(final Object first, final Object callback, final Object second, final Function1 listener, final int flags, final int kind) {
        this.kind = kind;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.listener = listener;
        this.flags = flags;
}
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        final int kind = this.kind;
        int changed;
        switch (kind) {
        case 0: {
            composer = (Composer)p1;
            ((Number)p2).intValue();
            changed = A3.g_2.G(this.flags | 1);
            final InvoiceInfo invoice = (InvoiceInfo)this.first;
            final Function0 firstAction = (Function0)this.callback;
            final Function0 secondAction = (Function0)this.second;
            final Function1 onChange = (Function1)this.listener;
            OrderConfirmScreenKt.renderInvoiceRow(invoice, firstAction, secondAction, onChange, composer, changed);
            return Unit.INSTANCE;
        }
        case 1: {
            composer = (Composer)p1;
            ((Number)p2).intValue();
            changed = A3.g_2.G(this.flags | 1);
            final ProductDetail product = (ProductDetail)this.first;
            final CartAction action = (CartAction)this.second;
            final Function0 onDismiss = (Function0)this.callback;
            final Function2 onConfirm = (Function2)this.listener;
            SkuPickerSheetKt.SkuPickerSheet(product, action, onDismiss, onConfirm, composer, changed);
            return Unit.INSTANCE;
        }
        default: {
            composer = (Composer)p1;
            ((Number)p2).intValue();
            changed = A3.g_2.G(this.flags | 1);
            final String label = (String)this.first;
            final String value = (String)this.callback;
            final a0.h_2 modifier = (a0.h_2)this.second;
            final Function1 onChange = (Function1)this.listener;
            // renderTextInput takes changed and composer first and label and value last, unlike
            // the other calls in this class.
            PaipanInputsKt.renderTextInput(changed, composer, onChange, modifier, label, value);
            return Unit.INSTANCE;
        }
        }
    }
}
