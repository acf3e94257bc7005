/*
 * Holds one object and, when a is called, uses it in one of four ways picked by $r8$classId. These
 * are: show CsChatState with an order source, share a video, run a HomeLive's open callback, or
 * call k on an e.h_2 with an image type string.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.data.VideoDetail;
import com.gartevio.guoxue.net.WebUrls;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.share.ShareLinks;
import com.gartevio.guoxue.ui.cs.CsChatState;
import com.gartevio.guoxue.ui.home.HomeLive;

public final class ShareActionCallback implements T3.a_2 {
    // Selects which action a performs.
    public final int $r8$classId;
    public final Object f$0;

    public ShareActionCallback(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Object a() {
        switch (this.$r8$classId) {
            case 0:
                // The source string is "order:" followed by the order id, for example "order:123"
                // for id 123.
                CsChatState.showWithSourceOnly(CsChatState.INSTANCE, "order:" + ((MallOrderDetail) this.f$0).getOrderId());
                break;
            case 1:
                ShareLinks shareLinks = ShareLinks.INSTANCE;
                VideoDetail videoDetail = (VideoDetail) this.f$0;
                String title = videoDetail.getTitle();
                ShareContent.VideoShare videoShare = new ShareContent.VideoShare(videoDetail.getId());
                WebUrls webUrls = WebUrls.INSTANCE;
                String cover = videoDetail.getCover();
                webUrls.getClass();
                // When resolveMediaUrl returns null, the cover is replaced before share is called,
                // so share never gets null as its third argument.
                String resolveMediaUrl = WebUrls.resolveMediaUrl(cover);
                if (resolveMediaUrl == null) {
                    resolveMediaUrl = "";
                }
                shareLinks.getClass();
                ShareLinks.share(title, videoShare, resolveMediaUrl);
                break;
            case 2:
                ((HomeLive) this.f$0).getOnOpen().a();
                break;
            default:
                ((e.h_2) this.f$0).k("image/*");
                break;
        }
        return G3.s_2.a;
    }
}
