/*
 * Prepares and starts a paipan reload from shared states. With no content it does nothing, and
 * without a login it runs the navigator's logout action. Otherwise it writes the resolved text and
 * two resolved indices, sets loading through DaliurenResultScreenKt.setBooleanState, and hands a
 * new LpTreeSyncContinuation to e4.e_2.b with scope.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.net.AuthStorage;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LoadPaipanAction implements T3.a_2 {
    public final NavActions navigator;
    public final O.o0_2 contentState;
    public final int fallbackIndex;
    public final O.o0_2 overrideState;
    public final O.l0_2 primaryIndexState;
    public final O.l0_2 resolvedIndexState;
    public final int fallbackIndex2;
    public final O.l0_2 secondaryIndexState;
    public final e4.C_2 scope;
    public final O.o0_2 textState;
    public final O.o0_2 paramsState;
    public final O.o0_2 resolvedTextState;
    public final O.l0_2 secondaryResolvedState;
    public final O.o0_2 loadingState;
    public final boolean refreshFlag;
    public final O.o0_2 sessionState;
    public final O.o0_2 errorState;

    public LoadPaipanAction(NavActions navigator, O.o0_2 contentState, int fallbackIndex,
                            int fallbackIndex2, e4.C_2 scope, O.o0_2 textState,
                            O.o0_2 paramsState, O.o0_2 resolvedTextState,
                            O.o0_2 overrideState, O.l0_2 primaryIndexState,
                            O.l0_2 resolvedIndexState, O.l0_2 secondaryIndexState,
                            O.l0_2 secondaryResolvedState, O.o0_2 loadingState,
                            boolean refreshFlag, O.o0_2 sessionState, O.o0_2 errorState) {
        this.navigator = navigator;
        this.contentState = contentState;
        this.fallbackIndex = fallbackIndex;
        this.overrideState = overrideState;
        this.primaryIndexState = primaryIndexState;
        this.resolvedIndexState = resolvedIndexState;
        this.fallbackIndex2 = fallbackIndex2;
        this.secondaryIndexState = secondaryIndexState;
        this.scope = scope;
        this.textState = textState;
        this.paramsState = paramsState;
        this.resolvedTextState = resolvedTextState;
        this.secondaryResolvedState = secondaryResolvedState;
        this.loadingState = loadingState;
        this.refreshFlag = refreshFlag;
        this.sessionState = sessionState;
        this.errorState = errorState;
    }

    @Override
    public final Object a() {
        if (((DaliurenApi.DaliurenContent) this.contentState.getValue()) == null) {
            return G3.s_2.a;
        } else {
            // The login check comes after the content check, so null content returns without
            // calling logout.
            if (!AuthStorage.isLoggedIn()) {
                this.navigator.getOnLogout().a();
                return G3.s_2.a;
            }

            String currentText = (String) this.textState.getValue();
            // Empty text falls back to the event of the stored params. The resolved text is
            // written to resolvedTextState before either index is resolved.
            String resolvedText = currentText.length() == 0
                    ? ((DaliurenApi.DaliurenQikeParams) this.paramsState.getValue()).getEvent()
                    : currentText;
            this.resolvedTextState.setValue(resolvedText);
            // A non-null overrideState takes the index from primaryIndexState, and null takes
            // fallbackIndex. For example, override 3 with primary 5 gives 5, while a null override
            // with fallbackIndex 2 gives 2.
            int resolvedIndex = (Integer) this.overrideState.getValue() != null
                    ? this.primaryIndexState.d()
                    : this.fallbackIndex;

            this.resolvedIndexState.k(resolvedIndex);
            // The second index uses the same override test, choosing secondaryIndexState or
            // fallbackIndex2. Its result goes to secondaryResolvedState, which is the same holder
            // the continuation receives.
            int resolvedIndex2 = (Integer) this.overrideState.getValue() != null
                    ? this.secondaryIndexState.d()
                    : this.fallbackIndex2;

            this.secondaryResolvedState.k(resolvedIndex2);
            DaliurenResultScreenKt.setBooleanState(this.loadingState, true);
            e4.e_2.b(this.scope, null, null, new LpTreeSyncContinuation(
                    this.refreshFlag, this.sessionState, this.secondaryResolvedState, this.errorState, null
            ), 3);
            return G3.s_2.a;
        }
    }
}
