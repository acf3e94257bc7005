/*
 * Stores eleven values at construction. On each invoke(), it forwards all of them unchanged to
 * GoodCommentsScreenKt.launchLoadPage with a trailing 1 and returns Unit. Nothing is read or
 * checked here; any checks happen, if anywhere, inside launchLoadPage.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import O.MutableState;

public final class ShopSubmitAction implements T3.Function0 {
    public final j4.c_2 scope;
    public final MallRepository repository;
    public final int flags;
    public final Y.q_2 listState;
    public final MutableState addressState;
    public final MutableState phoneState;
    public final MutableState nameState;
    public final O.l0_2 countState;
    public final O.l0_2 priceState;
    public final O.l0_2 totalState;
    public final MutableState noteState;

    /**
     * Parameter order matches the order in which launchLoadPage receives the values. Adding or
     * moving a field therefore means changing both this constructor and the call in invoke().
     */
    public ShopSubmitAction(j4.c_2 coroutineScope, MallRepository mallRepository, int i, Y.q_2 list, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, O.l0_2 intState, O.l0_2 intState2, O.l0_2 intState3, MutableState mutableState4) {
        this.scope = coroutineScope;
        this.repository = mallRepository;
        this.flags = i;
        this.listState = list;
        this.addressState = mutableState;
        this.phoneState = mutableState2;
        this.nameState = mutableState3;
        this.countState = intState;
        this.priceState = intState2;
        this.totalState = intState3;
        this.noteState = mutableState4;
    }

    @Override
    public final Object invoke() {
        // The final argument is the literal 1 on every call from this action, whatever was
        // captured.
        GoodCommentsScreenKt.launchLoadPage(this.scope, this.repository, this.flags, this.listState, this.addressState, this.phoneState, this.nameState, this.countState, this.priceState, this.totalState, this.noteState, 1);
        return Unit.INSTANCE;
    }
}
