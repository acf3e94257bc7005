/*
 * On each invoke, builds a new ShopProductLoader from the repository and four states and hands it
 * with the scope to e4.e_2.b, returning Unit without reading any state itself.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final j4.c_2 scope;
    public final ShopProductRepository repository;
    public final MutableState loading;
    public final MutableState state;
    public final MutableState error;
    public final MutableState result;
    public LaunchAction(final j4.c_2 scope, final ShopProductRepository repository, final MutableState loading, final MutableState state, final MutableState error, final MutableState result) {
        this.scope = scope;
        this.repository = repository;
        this.loading = loading;
        this.state = state;
        this.error = error;
        this.result = result;
}
    @Override
    public final Object invoke() {
        // A fresh loader is built on every call, so repeated invokes each produce a separate job.
        e4.e_2.b(this.scope, null, null, new ShopProductLoader(this.repository, this.loading, this.state, this.error, this.result, null), 3);
        return Unit.INSTANCE;
    }
}
