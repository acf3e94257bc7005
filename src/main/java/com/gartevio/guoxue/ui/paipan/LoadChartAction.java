package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DivinationSchool;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LoadChartAction implements T3.a_2 {
    public final NavActions navigator;
    public final int initialSlot;
    public final int fallbackSlot;
    public final e4.C_2 scope;
    public final O.o0_2 textState;
    public final O.o0_2 inputState;
    public final DivinationSchool repository;
    public final String chartKey;
    public final O.o0_2 resultState;
    public final O.o0_2 selectedIndexState;
    public final O.l0_2 primarySlotState;
    public final O.l0_2 primarySlot;
    public final O.l0_2 secondarySlotState;
    public final O.l0_2 secondarySlot;
    public final O.o0_2 doneState;
    public final boolean autoSave;
    public final O.o0_2 loadingState;
    public final O.o0_2 errorState;


    public LoadChartAction(NavActions navigator, int initialSlot, int fallbackSlot, e4.C_2 scope,
            O.o0_2 textState, O.o0_2 inputState, DivinationSchool repository,
            String chartKey, O.o0_2 resultState, O.o0_2 selectedIndexState,
            O.l0_2 primarySlotState, O.l0_2 primarySlot,
            O.l0_2 secondarySlotState, O.l0_2 secondarySlot,
            O.o0_2 doneState, boolean autoSave, O.o0_2 loadingState,
            O.o0_2 errorState) {
        this.navigator = navigator;
        this.initialSlot = initialSlot;
        this.fallbackSlot = fallbackSlot;
        this.scope = scope;
        this.textState = textState;
        this.inputState = inputState;
        this.repository = repository;
        this.chartKey = chartKey;
        this.resultState = resultState;
        this.selectedIndexState = selectedIndexState;
        this.primarySlotState = primarySlotState;
        this.primarySlot = primarySlot;
        this.secondarySlotState = secondarySlotState;
        this.secondarySlot = secondarySlot;
        this.doneState = doneState;
        this.autoSave = autoSave;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object a() {
        String resolvedTitle;
        // Login is checked on every call; none of the state writes below happen for a logged-out
        // user.
        if (AuthStorage.isLoggedIn()) {
            resolvedTitle = (String) textState.getValue();
            // Empty means length zero only, so a title made of spaces is kept as is; a null in
            // textState would throw here.
            if (resolvedTitle.length() == 0) {
                resolvedTitle = PaipanResultScreenKt.resolveTitle(repository, chartKey,
                        (s3.m_2) inputState.getValue());
            }
            resultState.setValue(resolvedTitle);
            // With a selection the stored slots are used, otherwise the initial ones
            int primary = selectedIndexState.getValue() != null ? primarySlotState.d() : initialSlot;
            // With no selection, for example initialSlot 2 and fallbackSlot 5, primarySlot
            // receives 2 and secondarySlot receives 5.
            primarySlot.k(primary);
            int secondary = selectedIndexState.getValue() != null ? secondarySlotState.d() : fallbackSlot;
            secondarySlot.k(secondary);
            // doneState is already true by the time e4.e_2.b receives the loader.
            doneState.setValue(Boolean.TRUE);
            e4.e_2.b(scope, null, null,
                    new PaipanResultScreenKt.LpTreeLoader(autoSave, loadingState, secondarySlot, errorState, null), 3);
        } else {
            navigator.getOnLogout().a();
        }

        return G3.s_2.a;
    }
}
