/*
 * Stores the ten values of a LearnComposables.LearnScaffold call plus changedFlags. On each d it
 * replays them in the same order, adding the first argument cast to O.k_2 and A3.g_2.G of
 * changedFlags with bit 0 set. The same three O.o0_2 objects given at construction are passed
 * again on every call.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LearnShareContentLambda implements T3.p_2 {
    public final TaskContent session;
    public final int index;
    public final CourseCatalog data;
    public final ShareContent shareModel;
    public final NavActions navModel;
    public final T3.l_2 onClick;
    public final T3.a_2 onAction;
    public final O.o0_2 stateH;
    public final O.o0_2 stateI;
    public final O.o0_2 stateJ;
    public final int changedFlags;

    public LearnShareContentLambda(TaskContent session, int index, CourseCatalog data, ShareContent shareModel, NavActions navModel, T3.l_2 onClick, T3.a_2 onAction, O.o0_2 stateH, O.o0_2 stateI, O.o0_2 stateJ, int changedFlags) {
        this.session = session;
        this.index = index;
        this.data = data;
        this.shareModel = shareModel;
        this.navModel = navModel;
        this.onClick = onClick;
        this.onAction = onAction;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // Only this derived value reaches LearnScaffold. The Integer argument is checked for null
        // through getClass and otherwise ignored.
        int changed = A3.g_2.G(changedFlags | 1);
        LearnComposables.LearnScaffold(session, index, data, shareModel, navModel, onClick, onAction, stateH, stateI, stateJ, composer, changed);
        return G3.s_2.a;
    }
}
