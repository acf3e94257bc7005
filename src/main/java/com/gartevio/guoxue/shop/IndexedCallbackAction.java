/*
 * Pairs an int with a target object and, when a runs, hands the int to that target in one of three
 * ways picked by $r8$classId.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.share.ShareLinks;

public final class IndexedCallbackAction implements T3.a_2 {
    // Selects which action a performs.
    public final int $r8$classId;
    public final int f$0;
    public final Object f$1;

    /**
     * The first int is stored as the index f$0 and the second selects the branch.
     */
    public IndexedCallbackAction(int i, int i2, Object obj) {
        this.$r8$classId = i2;
        this.f$1 = obj;
        this.f$0 = i;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                ((O.l0_2) this.f$1).k(this.f$0);
                break;
            case 1:
                ShareLinks shareLinks = ShareLinks.INSTANCE;
                // Branch 1 wraps the index in an IndexShare and shares it through
                // shareWithoutThumb, with f$1 used as the String argument.
                ShareContent.IndexShare indexShare = new ShareContent.IndexShare(this.f$0);
                ShareLinks.shareWithoutThumb(shareLinks, (String) this.f$1, indexShare);
                break;
            default:
                // Default boxes the index and invokes f$1 as a one-argument T3.l_2 callback with
                // it.
                Integer valueOf = Integer.valueOf(this.f$0);
                ((T3.l_2) this.f$1).invoke(valueOf);
                break;
        }
        return G3.s_2.a;
    }

    /**
     * This overload fixes the id at 0, so a always calls k on the given state.
     */
    public IndexedCallbackAction(int i, O.l0_2 mutableIntState) {
        this.$r8$classId = 0;
        this.f$0 = i;
        this.f$1 = mutableIntState;
    }
}
