/*
 * A no-argument action whose a() runs one of five handlers chosen by kind, casting the three
 * Object fields to what that handler needs. Kind 0 shares text, 1 updates a live-room layout mode,
 * 2 reorders a Bazi case or shows a toast, and 3 resets a birth value's sizhu draft and hands it
 * to a callback. Any other kind opens a classroom or reports that it has expired.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;

import com.gartevio.guoxue.data.BaziBirthValue;
import com.gartevio.guoxue.data.BaziCaseItem;
import com.gartevio.guoxue.data.BaziCell;
import com.gartevio.guoxue.data.BaziSizhuDraft;
import com.gartevio.guoxue.data.ClassroomItem;
import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.share.ShareLinks;
import com.gartevio.guoxue.ui.live.LiveRoomContent2;
import com.gartevio.guoxue.ui.nav.LayoutMode;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.BaziCasesScreenKt;

public final class LearnMultiAction implements T3.a_2 {
    public final Object handler;
    public final Object onClick;
    public final Object title;
    public final int kind;

    /**
     * General constructor. The caller must pick kind to match the runtime types of title, handler
     * and onClick, or the casts in a() throw ClassCastException.
     */
    public LearnMultiAction(Object title, Object handler, Object onClick, int kind) {
        this.kind = kind;
        this.title = title;
        this.handler = handler;
        this.onClick = onClick;
    }

    /**
     * Fixes kind to 3. Title must be the callback, handler the birth value, and onClick the holder
     * that receives the chosen cell.
     */
    public LearnMultiAction(T3.l_2 title, BaziBirthValue handler, BaziSizhuDraft draft, O.o0_2 onClick) {
        this.kind = 3;
        this.title = title;
        this.handler = handler;
        this.onClick = onClick;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                // For kind 0, title holds the text, handler the ShareContent and onClick the
                // TaskContent whose title is the fallback.
                String text = (String) this.title;
                // falls back to the course title when no text is given
                ShareLinks.shareWithoutThumb(ShareLinks.INSTANCE, c4.o_2.f0(text) ? ((TaskContent) this.onClick).getTitle() : text, (ShareContent) this.handler);
                return G3.s_2.a;
            }
            case 1: {
                // For kind 1, title is the new mode and handler and onClick are the two holders
                // updateLayoutMode works on.
                LiveRoomContent2.updateLayoutMode((LayoutMode) this.title, (O.o0_2) this.handler, (O.o0_2) this.onClick);
                return G3.s_2.a;
            }
            case 2: {
                BaziCaseItem item = (BaziCaseItem) this.title;
                Context context = (Context) this.onClick;
                // A null case item is not an error: a fixed toast is shown in place of the
                // reorder.
                if (item != null) {
                    BaziCasesScreenKt.reorderCase(context, item, (NavActions) this.handler);
                } else {
                    BaziCasesScreenKt.showToast(context, "后台暂无「本人命盘」标记,无法定位本人;可先在案例本里存一条同名案例");
                }
                return G3.s_2.a;
            }
            case 3: {
                // The cell is picked from BaziSizhuDraft.getOrder() by H3.t_2.j0 and stored in the
                // onClick holder before the birth value is rebuilt.
                BaziCell cell = (BaziCell) H3.t_2.j0(BaziSizhuDraft.getOrder());
                ((O.o0_2) this.onClick).setValue(cell);
                BaziSizhuDraft draft = new BaziSizhuDraft(0);
                // Builds the replacement from the captured value via copy, with a fresh
                // BaziSizhuDraft(0), an empty string and the listed zero and false arguments. The
                // title callback then receives it.
                BaziBirthValue value = BaziBirthValue.copy((BaziBirthValue) this.handler, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, draft, "", false, 20479);
                ((T3.l_2) this.title).invoke(value);
                return G3.s_2.a;
            }
            default: {
                ClassroomItem item = (ClassroomItem) this.title;
                // Only an expiry value of exactly 1 blocks entry. Any other value, such as 0 or 2,
                // pushes the classroom destination with the item's id and title.
                if (item.getIsExpired() == 1) {
                    ((T3.l_2) this.handler).invoke("班级已到期,续期请联系客服");
                } else {
                    ((NavActions) this.onClick).getPush().invoke(new NavDestination.Classroom(item.getClassroomId(), item.getTitle()));
                }
                return G3.s_2.a;
            }
        }
    }
}
