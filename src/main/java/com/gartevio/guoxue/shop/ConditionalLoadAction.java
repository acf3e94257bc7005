/*
 * Click callback with two uses, chosen by constructor. The seven-argument form with a
 * MallRepository sets kind 0 and builds a ShopPayCoroutine. The form with a List sets kind 1 and
 * builds a PickSheetSaveCoroutine. The untyped fields items, onLoaded and onError hold different
 * types per kind and are cast back in invoke, so they must match the constructor that set kind. In
 * both branches the coroutine object is handed to e4.e_2.b with the captured scope.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.ui.paipan.PickSheetSaveCoroutine;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConditionalLoadAction implements Function0 {
    public final MutableState firstState;
    /**
     * Kind 0: the selected payment-channel state. Kind 1: the List of items.
     */
    public final Object items;
    /**
     * Kind 0: the Context. Kind 1: a Function2.
     */
    public final Object onError;
    public final MutableState secondState;
    public final int kind;
    /**
     * Kind 0: the MallRepository. Kind 1: a Function1.
     */
    public final Object onLoaded;
    public final j4.c_2 scope;
    public final MutableState loadingState;

    public ConditionalLoadAction(j4.c_2 coroutineScope, MutableState loadingState, MallRepository mallRepository, Context mContext, MutableState firstState, MutableState secondState, MutableState selectedPaymentChannel) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.loadingState = loadingState;
        this.onLoaded = mallRepository;
        this.onError = mContext;
        this.firstState = firstState;
        this.secondState = secondState;
        this.items = selectedPaymentChannel;
    }

    public ConditionalLoadAction(j4.c_2 coroutineScope, List items, Function1 onLoaded, Function2 onError, MutableState loadingState, MutableState firstState, MutableState secondState) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.items = items;
        this.onLoaded = onLoaded;
        this.onError = onError;
        this.loadingState = loadingState;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // loadingState is written before the coroutine is even built; kind 1 leaves it
                // untouched and passes it on instead.
                this.loadingState.setValue(false);
                final j4.c_2 scope = this.scope;
                final MutableState firstState = this.firstState;
                final MutableState secondState = this.secondState;
                final MutableState selectedPaymentChannel = (MutableState) this.items;
                // The scope goes to the coroutine as well, along with the two states and the
                // payment-channel state.
                final ShopPayCoroutine shopPayCoroutine = new ShopPayCoroutine((MallRepository)this.onLoaded, (Context)this.onError, scope, firstState, secondState, selectedPaymentChannel, null);
                e4.e_2.b(scope, null, null, shopPayCoroutine, 3);
                return Unit.INSTANCE;
            }
            default: {
                final MutableState mutableState = this.firstState;
                final MutableState mutableState2 = this.secondState;
                final List list = (List)this.items;
                final Function1 onLoaded = (Function1)this.onLoaded;
                final Function2 onError = (Function2)this.onError;
                final MutableState mutableState3 = this.loadingState;
                // PickSheetSaveCoroutine takes its arguments as list, onLoaded, onError,
                // loadingState, then the two states, which differs from this constructor's order.
                final PickSheetSaveCoroutine pickSheetSaveCoroutine = new PickSheetSaveCoroutine(list, onLoaded, onError, mutableState3, mutableState, mutableState2, null);
                e4.e_2.b(this.scope, null, null, pickSheetSaveCoroutine, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
