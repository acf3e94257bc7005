/*
 * A no-argument action that clears the busy holder and then shares text through ShareLinks without
 * a thumbnail. It shares only if share content exists, and uses the course title in place of the
 * text whenever c4.o_2.f0 accepts the text. Both kind values run the same steps.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.share.ShareContent;
import com.gartevio.guoxue.share.ShareLinks;

public final class LearnShareAction implements T3.a_2 {
    public final O.o0_2 busy;
    public final ShareContent share;
    public final int kind;
    public final String text;
    public final TaskContent course;

    /**
     * The course is needed even when text is set, because the fallback reads its title.
     */
    public LearnShareAction(ShareContent share, O.o0_2 busy, String text, TaskContent course, int kind) {
        this.kind = kind;
        this.share = share;
        this.busy = busy;
        this.text = text;
        this.course = course;
    }

    @Override
    public final Object a() {
        if (this.kind == 0) {
            // Busy is cleared before the null check, so it resets even when nothing gets shared.
            this.busy.setValue(Boolean.FALSE);
            ShareContent content = this.share;
            // With a null share, a() only resets busy.
            if (content != null) {
                // falls back to the course title when no text is given
                String shareText = c4.o_2.f0(this.text) ? this.course.getTitle() : this.text;
                ShareLinks.shareWithoutThumb(ShareLinks.INSTANCE, shareText, content);
            }
        } else {
            this.busy.setValue(Boolean.FALSE);
            ShareContent content = this.share;
            if (content != null) {
                String shareText = c4.o_2.f0(this.text) ? this.course.getTitle() : this.text;
                ShareLinks.shareWithoutThumb(ShareLinks.INSTANCE, shareText, content);
            }
        }
        return G3.s_2.a;
    }
}
