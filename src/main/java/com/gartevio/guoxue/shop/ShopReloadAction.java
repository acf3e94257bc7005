/*
 * Captures the category screen's paging, sorting, filter and status states together with the
 * repository, navigator and scope. On a(), it forwards all of them to
 * ShopCategoryScreenKt.loadProducts. The only value it adds is the constant 1 passed last.
 */
package com.gartevio.guoxue.shop;

public final class ShopReloadAction implements T3.a_2 {
    public final e4.C_2 scope;
    public final ShopRepository state;
    public final int changedFlags;
    public final Y.q_2 navigator;
    public final O.o0_2 isLoading;
    public final O.o0_2 isRefreshing;
    public final O.o0_2 errorMessage;
    public final O.o0_2 isEmpty;
    public final O.l0_2 pageIndex;
    public final O.o0_2 selectedTab;
    public final O.l0_2 sortOrder;
    public final O.l0_2 filterMode;

    /**
     * Constructor order differs from loadProducts' order; the parameter named state is the
     * ShopRepository, not a UI state holder.
     */
    public ShopReloadAction(int changedFlags, O.l0_2 pageIndex, O.l0_2 sortOrder, O.l0_2 filterMode,
                               O.o0_2 isLoading, O.o0_2 isRefreshing, O.o0_2 errorMessage, O.o0_2 isEmpty,
            O.o0_2 selectedTab, Y.q_2 navigator, ShopRepository
                                        state, e4.C_2 scope) {
        this.scope = scope;
        this.state = state;
        this.changedFlags = changedFlags;
        this.navigator = navigator;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.errorMessage = errorMessage;
        this.isEmpty = isEmpty;
        this.pageIndex = pageIndex;
        this.selectedTab = selectedTab;
        this.sortOrder = sortOrder;
        this.filterMode = filterMode;
    }

    @Override
    public final Object a() {
        O.o0_2 isLoading = this.isLoading;
        O.o0_2 isRefreshing = this.isRefreshing;
        O.o0_2 isEmpty = this.isEmpty;
        O.l0_2 pageIndex = this.pageIndex;
        O.o0_2 selectedTab = this.selectedTab;
        O.l0_2 sortOrder = this.sortOrder;
        O.l0_2 filterMode = this.filterMode;
        // Arguments are reordered for loadProducts: scope and repository, flags, navigator, the
        // four status states, the page index, tab, sort and filter states, then 1.
        ShopCategoryScreenKt.loadProducts(this.scope, this.state, this.changedFlags, this.navigator, isLoading, isRefreshing, this.errorMessage, isEmpty, pageIndex, selectedTab, sortOrder, filterMode, 1);
        return G3.s_2.a;
    }
}
