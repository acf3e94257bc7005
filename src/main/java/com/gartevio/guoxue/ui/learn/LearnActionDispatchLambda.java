/*
 * Holds one payload and a case number, and on each d call forwards the payload to one of five
 * functions picked by caseIndex, together with the first argument cast to O.k_2 and a flag value
 * derived from changedFlags. Every branch derives that value the same way, as A3.g_2.G of
 * changedFlags with its low bit set, and every branch returns G3.s_2.a.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanComposables;
import com.gartevio.guoxue.ui.ucenter.UcenterComposablesKt;

import java.util.List;

public final class LearnActionDispatchLambda implements T3.p_2 {
    public final int caseIndex;
    /**
     * Typed as Object because its real type depends on caseIndex: TaskContent for 0, T3.l_2 for 1,
     * List for 2, DaliurenApi.DaliurenContent for 3 and T3.q_2 otherwise. A mismatch throws
     * ClassCastException at the cast in d.
     */
    public final Object payload;
    public final int changedFlags;

    public LearnActionDispatchLambda(int changedFlags, int caseIndex, Object payload) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        O.k_2 composer = (O.k_2) obj;
        Integer changedArg = (Integer) obj2;
        // Any caseIndex outside 0 to 3, such as 4 or -1, falls to the default branch.
        switch (caseIndex) {
            case 0: {
                // The unboxed value is discarded; the call only makes a null second argument throw
                // NullPointerException before the target runs.
                changedArg.intValue();
                // Example: changedFlags 6 becomes 7 before A3.g_2.G sees it, while an odd value
                // such as 5 is left unchanged by the OR.
                int changed = A3.g_2.G(changedFlags | 1);
                LearnScreenKt.downloadContent((TaskContent) payload, composer, changed);
                return G3.s_2.a;
            }
            case 1: {
                changedArg.intValue();
                int changed = A3.g_2.G(changedFlags | 1);
                LearnWidgetsKt.chatInputBar((T3.l_2) payload, composer, changed);
                return G3.s_2.a;
            }
            case 2: {
                changedArg.getClass();
                int changed = A3.g_2.G(changedFlags | 1);
                PaipanComposables.itemList((List) payload, composer, changed);
                return G3.s_2.a;
            }
            case 3: {
                changedArg.intValue();
                int changed = A3.g_2.G(changedFlags | 1);
                DaliurenResultScreenKt.renderStringList((DaliurenApi.DaliurenContent) payload, composer, changed);
                return G3.s_2.a;
            }
            default: {
                changedArg.intValue();
                int changed = A3.g_2.G(changedFlags | 1);
                UcenterComposablesKt.ContentSlot((T3.q_2) payload, composer, changed);
                return G3.s_2.a;
            }
        }
    }
}
