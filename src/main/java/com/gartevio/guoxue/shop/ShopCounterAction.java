/*
 * Runs one of five click behaviours on a single captured object, chosen by caseIndex, then returns
 * s_2.a from every path. The object's type depends on the case: l0_2 for 0, VideoDetail for 1,
 * HomeLive for 2, q_2 for 3, and h_2 for any other value. A mismatched pair fails with
 * ClassCastException on the first call to a.
 */
package com.gartevio.guoxue.shop;

import G3.s_2;
import H3.n_2;
import O.l0_2;
import T3.a_2;
import Y.q_2;
import com.gartevio.guoxue.data.VideoDetail;
import com.gartevio.guoxue.net.WebUrls;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.share.ShareLinks;
import com.gartevio.guoxue.ui.home.HomeLive;
import e.h_2;

/* Click action on a captured target; caseIndex selects what is done with it. */
public final class ShopCounterAction implements a_2 {
    public final int caseIndex;
    public final Object target;

    public ShopCounterAction(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (this.caseIndex) {
        case 0:
            l0_2 counter = (l0_2) this.target;
            // Calls k with d() plus one, so when d() returns 4, k receives 5.
            counter.k(counter.d() + 1);
            break;
        case 1:
            ShareLinks shareLinks = ShareLinks.INSTANCE;
            VideoDetail video = (VideoDetail) this.target;
            String title = video.getTitle();
            ShareContent.Item content = new ShareContent.Item(video.getId());
            String cover = video.getCover();
            WebUrls.INSTANCE.getClass();
            String resolvedUrl = WebUrls.resolveMediaUrl(cover);
            shareLinks.getClass();
            // A null from resolveMediaUrl becomes an empty string, so share always receives a
            // non-null third argument.
            ShareLinks.share(title, content, resolvedUrl != null ? resolvedUrl : "");
            break;
        case 2:
            ((HomeLive) this.target).getOnOpen().a();
            break;
        case 3:
            q_2 source = (q_2) this.target;
            source.remove(n_2.Q(source));
            break;
        default:
            ((h_2) this.target).k("image/*");
            break;
        }

        return s_2.a;
    }
}
