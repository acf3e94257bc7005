/*
 * Uses one integer and one state in three ways, by kind. Kind 0 shares the video held in the
 * state. Kind 1 stores a new BaziCell built from the integer. Any other kind stores the text "yao"
 * followed by the integer.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.BaziCell;
import com.gartevio.guoxue.data.DiscoverVideoDetail;
import com.gartevio.guoxue.net.WebUrls;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.share.ShareLinks;

public final class ShareAction implements T3.a_2 {
    public final int $kind;
    public final int $yaoIndex;
    public final O.o0_2 $superScript1;

    public ShareAction(int i, O.o0_2 mutableState, int i2) {
        this.$kind = i2;
        this.$yaoIndex = i;
        this.$superScript1 = mutableState;
    }

    @Override
    public final Object a() {
        int i = this.$kind;
        if (i != 0) {
            if (i != 1) {
                O.o0_2 mutableState = this.$superScript1;
                String strValueOf = String.valueOf(this.$yaoIndex);
                // For example, an index of 3 stores "yao3".
                mutableState.setValue("yao" + strValueOf);
                return G3.s_2.a;
            }
            // The cell is built with true as its second argument and replaces whatever the state
            // held before.
            BaziCell baziCell = new BaziCell(this.$yaoIndex, true);
            this.$superScript1.setValue(baziCell);
            return G3.s_2.a;
        }
        DiscoverVideoDetail detail = (DiscoverVideoDetail) this.$superScript1.getValue();
        // When no detail is present in the state, kind 0 does nothing.
        if (detail == null) {
            return G3.s_2.a;
        }
        String title = detail.getTitle();
        ShareContent.Info info = new ShareContent.Info(this.$yaoIndex);
        String coverUrl = WebUrls.resolveMediaUrl(detail.getCover());
        // A null from resolveMediaUrl is replaced here, so ShareLinks.share never receives a null
        // cover.
        if (coverUrl == null) {
            coverUrl = "";
        }
        ShareLinks.share(title, info, coverUrl);
        return G3.s_2.a;
    }
}
