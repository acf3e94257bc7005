/*
 * Holds an Android Context and a kind. Calling a shows one of two fixed short toasts for kinds 0
 * and 1, or, for any other kind, opens a help web page through ProfileScreens2.openWebPage.
 */
package com.gartevio.guoxue.ui.discover;

import android.content.Context;
import android.widget.Toast;

public final class DiscoverToastAction implements T3.a_2 {
    public final int kind;
    public final Context context;

    public DiscoverToastAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, "二维码分享筹备中", 0).show();
            return G3.s_2.a;
        case 1:
            Toast.makeText(this.context, "请通过客服或线下渠道咨询报名详情", 0).show();
            return G3.s_2.a;
        default:
            com.gartevio.guoxue.ui.ucenter.ProfileScreens2.openWebPage(this.context, "https://www.learning-portal.example/help");
            return G3.s_2.a;
        }
    }
}
