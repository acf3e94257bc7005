/*
 * Takes two Integer arguments from the SKU sheet, clears the state, and hands a job with the scope
 * to e4.e_2.b. It builds an AddToCartFetchJob when mode is CartAction.ADD, and otherwise a
 * ShopProductBuyNowAction that also gets the navigation actions.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Confirms the SKU sheet: adds to the cart in ADD mode, otherwise buys right away. */
public final class SubmitHandler implements Function2 {
    public final CartAction mode;
    public final MutableState state;
    public final j4.c_2 scope;
    public final MallRepository repository;
    public final Context context;
    public final NavActions owner;
    public SubmitHandler(final CartAction mode, final MutableState state, final j4.c_2 scope, final MallRepository repository, final Context context, final NavActions owner) {
        this.mode = mode;
        this.state = state;
        this.scope = scope;
        this.repository = repository;
        this.context = context;
        this.owner = owner;
}
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are cast to Integer and unboxed; a null throws, and a non-Integer fails
        // the cast.
        final int intValue = (Integer)p1;
        final int intValue2 = (Integer)p2;
        // Cleared before either job is built, whichever path runs.
        this.state.setValue(null);
        // Identity comparison on the enum, so every mode other than ADD, null included, takes the
        // buy-now path.
        if (this.mode == CartAction.ADD) {
            e4.e_2.b(this.scope, null, null, new AddToCartFetchJob(this.repository, intValue, intValue2, this.context, null), 3);
        }
        else {
            e4.e_2.b(this.scope, null, null, new ShopProductBuyNowAction(this.repository, intValue, intValue2, this.context, this.owner, null), 3);
        }
        return Unit.INSTANCE;
    }
}
