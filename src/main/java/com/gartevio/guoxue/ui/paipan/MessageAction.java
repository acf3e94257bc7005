/*
 * Sends one fixed message to showMessage, chosen by kind.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.ucenter.MistakeCategory;

public final class MessageAction implements T3.a_2 {
    public final T3.l_2 showMessage;
    public final int kind;

    public MessageAction(int kind, T3.l_2 showMessage) {
        this.kind = kind;
        this.showMessage = showMessage;
    }

    @Override
    public Object a() {
        // Kind 0 says that switching the chart style is still in development, kinds 1 and 2 both
        // send the privacy policy text, and any other kind sends MistakeCategory.COURSE.
        switch (this.kind) {
            case 0:
                this.showMessage.invoke("盘式切换开发中,敬请期待");
                return G3.s_2.a;
            case 1:
                this.showMessage.invoke("隐私政策");
                return G3.s_2.a;
            case 2:
                this.showMessage.invoke("隐私政策");
                return G3.s_2.a;
            default:
                this.showMessage.invoke(MistakeCategory.COURSE);
                return G3.s_2.a;
        }
    }
}
