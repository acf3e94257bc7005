/*
 * Click handler whose invoke branches on kind and casts the three captured Object fields
 * differently in each branch. The branches show a toast and navigate to the orders list, hand a
 * refresh job to e4.e_2.b, update the live-room layout mode, open a Bazi case, or pass two state
 * strings to a callback. The first two constructors take kind from the caller, and the third fixes
 * it at 3.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.ui.discover.OnlineRefreshSuspendLambda;
import com.gartevio.guoxue.ui.live.LiveRoomContent2;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.Route;
import com.gartevio.guoxue.ui.paipan.BaziCasesScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Click action; {@code kind} selects what the click does with the captured values. */
public final class ClickHandler implements Function0 {
    /**
     * 0 to 3 pick fixed branches; any other value reaches the default, which needs state and owner
     * to hold String values and context to be a Function2.
     */
    public final int kind;
    public final Object state;
    public final Object owner;
    public final Object context;
    public ClickHandler(final int kind, final MutableState state, final Object context, final Object owner) {
        this.kind = kind;
        this.context = context;
        this.owner = owner;
        this.state = state;
}
    /**
     * Same fields as the first constructor, but owner is typed as a MutableState, which is the
     * type kind 2 and the default branch cast it to.
     */
    public ClickHandler(final Object context, final MutableState state, final MutableState owner, final int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
        this.owner = owner;
}
    public ClickHandler(final Context context, final BaziCaseItem state, final NavActions owner) {
        this.kind = 3;
        this.state = state;
        this.owner = owner;
        this.context = context;
}
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        switch (kind) {
        case 0: {
            ((MutableState)this.state).setValue(null);
            ShopComponentsKt.showToast((Context)this.context, "\u8ba2\u5355\u5df2\u4fdd\u7559\u5728\u300c\u5f85\u4ed8\u6b3e\u300d");
            final NavActions nav = (NavActions)this.owner;
            // popToRoot runs before ShopOrders is pushed, so the orders route lands on whatever
            // popToRoot leaves.
            nav.getPopToRoot().invoke();
            nav.getPush().invoke(Route.ShopOrders.INSTANCE);
            return Unit.INSTANCE;
        }
        case 1: {
            final MutableState mutableState = (MutableState)this.state;
            final Function1 onResult = (Function1)this.owner;
            final OnlineRefreshSuspendLambda refresh = new OnlineRefreshSuspendLambda(onResult, mutableState, null);
            // In this kind context holds the j4.c_2 scope and owner holds the result callback.
            e4.e_2.b((j4.c_2)this.context, null, null, refresh, 3);
            return Unit.INSTANCE;
        }
        case 2: {
            LiveRoomContent2.updateLayoutMode((LayoutMode)this.context, (MutableState)this.state, (MutableState)this.owner);
            return Unit.INSTANCE;
        }
        case 3: {
            final NavActions nav = (NavActions)this.owner;
            BaziCasesScreenKt.openCase((Context)this.context, (BaziCaseItem)this.state, nav);
            return Unit.INSTANCE;
        }
        default: {
            // Both states must hold a String or null; any other type fails the cast with
            // ClassCastException.
            final String first = (String)((MutableState)this.state).getValue();
            final String second = (String)((MutableState)this.owner).getValue();
            ((Function2)this.context).invoke(first, second);
            return Unit.INSTANCE;
        }
        }
    }
}
