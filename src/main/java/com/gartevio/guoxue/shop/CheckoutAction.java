/*
 * Click handler for the order screens with two behaviours, where kind is fixed by the constructor
 * used. The cart-first constructor sets kind 0: invoke checks the selected address and the cart,
 * then sets submitting and hands a MallOrderCoroutine with the scope to e4.e_2.b. The constructor
 * taking a MallOrder sets kind 1: invoke clears addressState and hands a ConfirmReceiptCoroutine
 * for that order to e4.e_2.b. Several fields hold different types per kind, so each branch casts
 * them back to what its matching constructor stored.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Checkout click: kind 0 places the order, any other kind confirms receipt of an order. */
public final class CheckoutAction implements Function0 {
    /**
     * Set to 1 by the MallOrder constructor and to 0 by the cart-first constructor; invoke treats
     * every value other than 0 as the receipt path.
     */
    public final int kind;
    public final e4.C_2 scope;
    public final MutableState addressState;
    public final MallRepository repository;
    /**
     * Holds a MallOrder in kind 1 and a MutableState in kind 0, and invoke casts it accordingly.
     */
    public final Object dialogs;
    public final Context context;
    public final Y.q_2 cart;
    public final MutableState submitting;
    public final MutableState errorState;
    public final MutableState successState;
    public final MutableState resultState;
    /**
     * navigator, lifecycle and resultState each hold an O.l0_2 in kind 1; in kind 0 they hold a
     * NavActions, an androidx.lifecycle.m_2 and a MutableState.
     */
    public final Object navigator;
    public final Object lifecycle;
    /**
     * Receipt constructor: the order goes into dialogs and the three O.l0_2 values go into
     * resultState, navigator and lifecycle, so only invoke's default branch may read them with
     * those casts.
     */
    public CheckoutAction(final j4.c_2 scope, final MutableState addressState, final MallRepository repository, final MallOrder dialogs, final Context context, final Y.q_2 cart, final MutableState submitting, final MutableState errorState, final MutableState successState, final O.l0_2 resultState, final O.l0_2 navigator, final O.l0_2 lifecycle) {
        this.kind = 1;
        this.scope = scope;
        this.addressState = addressState;
        this.repository = repository;
        this.dialogs = dialogs;
        this.context = context;
        this.cart = cart;
        this.submitting = submitting;
        this.errorState = errorState;
        this.successState = successState;
        this.resultState = resultState;
        this.navigator = navigator;
        this.lifecycle = lifecycle;
}
    /**
     * Order-placement constructor; its argument order differs from the other constructor, but each
     * value is stored in the field of the same name.
     */
    public CheckoutAction(final Y.q_2 cart, final Context context, final e4.C_2 scope, final MutableState addressState, final MutableState submitting, final MallRepository repository, final NavActions navigator, final MutableState errorState, final MutableState successState, final MutableState dialogs, final androidx.lifecycle.m_2 lifecycle, final MutableState resultState) {
        this.kind = 0;
        this.cart = cart;
        this.context = context;
        this.scope = scope;
        this.addressState = addressState;
        this.submitting = submitting;
        this.repository = repository;
        this.navigator = navigator;
        this.errorState = errorState;
        this.successState = successState;
        this.dialogs = dialogs;
        this.lifecycle = lifecycle;
        this.resultState = resultState;
}
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        switch (kind) {
        case 0: {
            final MallAddress address = (MallAddress)this.addressState.getValue();
            final Context context = this.context;
            // The checks run in order: a missing address shows one toast, an empty cart shows
            // another, and only when both pass is an order submitted; either failure returns Unit
            // without touching submitting.
            if (address == null) {
                ShopComponentsKt.showToast(context, "\u8bf7\u9009\u62e9\u6536\u8d27\u5730\u5740");
            }
            else if (this.cart.isEmpty()) {
                ShopComponentsKt.showToast(context, "\u6ca1\u6709\u53ef\u7ed3\u7b97\u7684\u5546\u54c1");
            }
            else {
                final MutableState submitting = this.submitting;
                // Ignores further clicks while an order is being submitted.
                if (!(boolean)submitting.getValue()) {
                    // Set to true before the job is built, and the same state is passed into the
                    // job.
                    submitting.setValue(Boolean.TRUE);
                    final MutableState successState = this.successState;
                    final androidx.lifecycle.m_2 lifecycle = (androidx.lifecycle.m_2)this.lifecycle;
                    final MutableState resultState = this.resultState;
                    final MallRepository mallRepository = this.repository;
                    final NavActions navigator = (NavActions)this.navigator;
                    final MutableState errorState = this.errorState;
                    final MutableState dialogs = (MutableState)this.dialogs;
                    // The address checked above is passed in directly rather than read from the
                    // state again, so the job gets the value that was validated.
                    final MallOrderCoroutine orderJob = new MallOrderCoroutine(mallRepository, address, context, navigator, errorState, successState, submitting, dialogs, lifecycle, resultState, null);
                    e4.e_2.b(this.scope, null, null, orderJob, 3);
                }
            }
            return Unit.INSTANCE;
        }
        default: {
            // In this kind addressState holds whatever MutableState the MallOrder constructor
            // received, and it is cleared before the receipt job is built.
            this.addressState.setValue(null);
            final MallOrder order = (MallOrder)this.dialogs;
            final j4.c_2 scope = (j4.c_2)this.scope;
            final O.l0_2 resultValue = (O.l0_2)this.resultState;
            final O.l0_2 navigatorValue = (O.l0_2)this.navigator;
            final O.l0_2 lifecycleValue = (O.l0_2)this.lifecycle;
            final MallRepository repository = this.repository;
            final Context context = this.context;
            final Y.q_2 cart = this.cart;
            final MutableState submitting2 = this.submitting;
            final MutableState errorState2 = this.errorState;
            final MutableState successState2 = this.successState;
            // No check on submitting comes before this, so each click hands a new
            // ConfirmReceiptCoroutine to e4.e_2.b.
            final ConfirmReceiptCoroutine receiptJob = new ConfirmReceiptCoroutine(repository, order, context, scope, cart, submitting2, errorState2, successState2, resultValue, navigatorValue, lifecycleValue, null);
            e4.e_2.b(scope, null, null, receiptJob, 3);
            return Unit.INSTANCE;
        }
        }
    }
}
