/*
 * Zero-argument action whose behaviour depends on kind. Kind 0 casts target to ExoPlayer and calls
 * its Q method. Every other kind casts target to LiveOpenRoom and shares the room's title, an item
 * built from its id and its cover URL resolved through WebUrls.resolveMediaUrl.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.net.WebUrls;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.share.ShareLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareOrPauseAction implements Function0 {
    public final int kind;
    /**
     * The expected type of target depends on kind. A mismatch throws ClassCastException when
     * invoke runs, not at construction.
     */
    public final Object target;

    public ShareOrPauseAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ExoPlayer) this.target).Q();
                return Unit.INSTANCE;
            default:
                ShareLinks shareLinks = ShareLinks.INSTANCE;
                // Any kind other than 0, not only 1, takes this sharing path.
                LiveOpenRoom it = (LiveOpenRoom) this.target;
                String title = it.getTitle();
                ShareContent.Item share = new ShareContent.Item(it.getId());
                String url = it.getCover();
                WebUrls webUrls = WebUrls.INSTANCE;
                String mediaUrl = url;
                webUrls.getClass();
                // The cover is resolved before sharing. A null result is replaced with an empty
                // string, so share always receives a non-null media argument.
                String resolveMediaUrl = WebUrls.resolveMediaUrl(mediaUrl);
                if (resolveMediaUrl == null) {
                    resolveMediaUrl = "";
                }
                shareLinks.getClass();
                ShareLinks.share(title, share, resolveMediaUrl);
                return Unit.INSTANCE;
        }
    }
}
