/*
 * Captures a view model, a scope, a pending counter and thirteen O.o0_2 states, and on a forwards
 * all sixteen to SearchScreenKt.performSearch in one call. The action keeps no state of its own
 * between calls. Whatever performSearch changes lives in the shared states and the AtomicInteger,
 * so every click on the same instance works on the same objects.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.concurrent.atomic.AtomicInteger;

public final class LoadAllAction implements T3.a_2 {
    public final A0.R1_2 viewModel;
    public final e4.C_2 scope;
    public final O.o0_2 loadingState;
    public final O.o0_2 errorState;
    public final O.o0_2 dataState;
    public final O.o0_2 pageState;
    public final O.o0_2 filterState;
    public final O.o0_2 sortState;
    public final O.o0_2 selectionState;
    public final AtomicInteger pendingCount;
    public final O.o0_2 refreshState;
    public final O.o0_2 searchState;
    public final O.o0_2 expandedState;
    public final O.o0_2 visibleState;
    public final O.o0_2 progressState;
    public final O.o0_2 retryState;

    /**
     * The thirteen state parameters share one type, so their order must line up exactly with
     * performSearch's: loading, error, data, page, filter, sort, selection, refresh, search,
     * expanded, visible, progress, retry. A swap compiles and silently crosses the values; scope
     * and pendingCount come last here as well.
     */
    public LoadAllAction(A0.R1_2 viewModel, O.o0_2 loadingState, O.o0_2 errorState, O.o0_2 dataState, O.o0_2 pageState, O.o0_2 filterState, O.o0_2 sortState, O.o0_2 selectionState, O.o0_2 refreshState, O.o0_2 searchState, O.o0_2 expandedState, O.o0_2 visibleState, O.o0_2 progressState, O.o0_2 retryState, e4.C_2 scope, AtomicInteger pendingCount) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dataState = dataState;
        this.pageState = pageState;
        this.filterState = filterState;
        this.sortState = sortState;
        this.selectionState = selectionState;
        this.pendingCount = pendingCount;
        this.refreshState = refreshState;
        this.searchState = searchState;
        this.expandedState = expandedState;
        this.visibleState = visibleState;
        this.progressState = progressState;
        this.retryState = retryState;
    }

    @Override
    public final Object a() {
        A0.R1_2 viewModel = this.viewModel;
        e4.C_2 scope = this.scope;
        O.o0_2 loadingState = this.loadingState;
        O.o0_2 errorState = this.errorState;
        O.o0_2 dataState = this.dataState;
        O.o0_2 pageState = this.pageState;
        O.o0_2 filterState = this.filterState;
        O.o0_2 sortState = this.sortState;
        O.o0_2 selectionState = this.selectionState;
        AtomicInteger pendingCount = this.pendingCount;
        // Six of the states are read straight from fields rather than locals; the effect is the
        // same because every field is final.
        SearchScreenKt.performSearch(viewModel, loadingState, errorState, dataState, pageState, filterState, sortState, selectionState, this.refreshState, this.searchState, this.expandedState, this.visibleState, this.progressState, this.retryState, scope, pendingCount);
        return G3.s_2.a;
    }
}
