/*
 * Replays one of two calls on each d. Case 0 calls LearnComposablesKt.LoadingCard, and any other
 * case calls StudyScreenKt.LoginPrompt; both receive the derived flags, the composer, onClick and
 * route in that order.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.study.StudyScreenKt;

public final class LearnNavigationLambda implements T3.p_2 {
    public final int caseIndex;
    public final T3.a_2 onClick;
    public final a0.h_2 route;
    public final int changedFlags;

    /**
     * Parameter order picks the case: onClick first gives 1 (LoginPrompt), and route first gives 0
     * (LoadingCard).
     */
    public LearnNavigationLambda(T3.a_2 onClick, a0.h_2 route, int changedFlags) {
        this.caseIndex = 1;
        this.onClick = onClick;
        this.route = route;
        this.changedFlags = changedFlags;
    }

    public LearnNavigationLambda(a0.h_2 route, T3.a_2 onClick, int changedFlags) {
        this.caseIndex = 0;
        this.route = route;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        switch (caseIndex) {
            case 0: {
                int changed = A3.g_2.G(changedFlags | 1);
                a0.h_2 route = this.route;
                LearnComposablesKt.LoadingCard(changed, composer, onClick, route);
                return G3.s_2.a;
            }
            default:
                // Same derivation as case 0: changedFlags with bit 0 set, passed through A3.g_2.G.
                StudyScreenKt.LoginPrompt(A3.g_2.G(changedFlags | 1), composer, onClick, this.route);
                return G3.s_2.a;
        }
    }
}
