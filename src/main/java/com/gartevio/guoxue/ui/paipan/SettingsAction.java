/*
 * Sends a fixed message chosen by kind: kind 0 says display item settings are still in
 * development, and any other kind sends the user agreement text.
 */
package com.gartevio.guoxue.ui.paipan;

public final class SettingsAction implements T3.a_2 {
    public final int kind;
    public final T3.l_2 showMessage;

    public SettingsAction(int kind, T3.l_2 showMessage) {
        this.kind = kind;
        this.showMessage = showMessage;
    }

    @Override
    public Object a() {
        switch (this.kind) {
            case 0:
                this.showMessage.invoke("显示项设置开发中,敬请期待");
                return G3.s_2.a;
            default:
                this.showMessage.invoke("用户协议");
                return G3.s_2.a;
        }
    }
}
