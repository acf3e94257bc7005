/*
 * Callback that shares one scope, loading state, MallRepository, Context and NavActions across two
 * actions. Kind 0 sets loading to false and hands a DeleteOrderCoroutine, built from the
 * repository, context and NavActions, to e4.e_2.b with the scope. Any other kind calls
 * ShopPayScreenKt.checkPayResult with every captured value and false.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchFetchAction implements Function0 {
    public final int kind;
    public final j4.c_2 scope;
    public final MutableState loading;
    public final MallRepository repository;
    public final Context context;
    public final NavActions onResult;

    public LaunchFetchAction(j4.c_2 scope, MutableState loading, MallRepository repository, Context context, NavActions onResult, int type) {
        this.kind = type;
        this.scope = scope;
        this.loading = loading;
        this.repository = repository;
        this.context = context;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Only kind 0 resets loading here, before the coroutine is created.
                this.loading.setValue(false);
                final Context context = this.context;
                final NavActions onResult = this.onResult;
                final MallRepository repository = this.repository;
                final DeleteOrderCoroutine deleteOrderCoroutine = new DeleteOrderCoroutine(repository, context, onResult, null);
                e4.e_2.b(this.scope, null, null, deleteOrderCoroutine, 3);
                return Unit.INSTANCE;
            }
            default: {
                // The scope and loading state go to checkPayResult as they are, so any change to
                // loading is left to that function.
                ShopPayScreenKt.checkPayResult(this.scope, this.loading, this.repository, this.context, this.onResult, false);
                return Unit.INSTANCE;
            }
        }
    }
}
