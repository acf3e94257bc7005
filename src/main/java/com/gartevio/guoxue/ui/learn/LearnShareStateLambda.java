/*
 * Stores the arguments of a LearnComposables.TaskHeader call: a TaskContent, an index, a
 * ShareContent, a count, two T3.a_2 actions and three O.o0_2 states. On each d it replays them
 * with the composer argument and a derived flag value.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareContent;

public final class LearnShareStateLambda implements T3.p_2 {
    public final TaskContent session;
    public final int index;
    public final ShareContent shareModel;
    public final int count;
    public final T3.a_2 onClick;
    public final T3.a_2 onAction;
    public final O.o0_2 stateG;
    public final O.o0_2 stateH;
    public final O.o0_2 stateI;
    public final int changedFlags;

    public LearnShareStateLambda(TaskContent session, int index, ShareContent shareModel, int count, T3.a_2 onClick, T3.a_2 onAction, O.o0_2 stateG, O.o0_2 stateH, O.o0_2 stateI, int changedFlags) {
        this.session = session;
        this.index = index;
        this.shareModel = shareModel;
        this.count = count;
        this.onClick = onClick;
        this.onAction = onAction;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // A3.g_2.G receives changedFlags with bit 0 forced on, for example 8 becomes 9. The
        // Integer argument is only checked for null.
        int changed = A3.g_2.G(changedFlags | 1);
        LearnComposables.TaskHeader(session, index, shareModel, count, onClick, onAction, stateG, stateH, stateI, composer, changed);
        return G3.s_2.a;
    }
}
