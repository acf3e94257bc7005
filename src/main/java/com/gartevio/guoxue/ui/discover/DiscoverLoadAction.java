/*
 * Forwards a tap to MingshiVlogPlayerKt.toggleFavorite, passing the item, navigation actions,
 * scope and author-text state captured at construction.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiItem;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class DiscoverLoadAction implements T3.a_2 {
    public final MingshiItem $item;
    public final NavActions $nav;
    public final e4.C_2 $scope;
    public final O.o0_2 $authorText$delegate;

    public DiscoverLoadAction(MingshiItem item, NavActions navActions, e4.C_2 coroutineScope, O.o0_2 mutableState) {
        this.$item = item;
        this.$nav = navActions;
        this.$scope = coroutineScope;
        this.$authorText$delegate = mutableState;
    }

    @Override
    public final Object a() {
        // a() adds no checks before this call.
        MingshiVlogPlayerKt.toggleFavorite(this.$item, this.$nav, this.$scope, this.$authorText$delegate);
        return G3.s_2.a;
    }
}
