/*
 * Shows one of three fixed short messages on the captured context. Mode 0 goes through
 * ShopComponentsKt.showToast, while mode 1 and any other mode build a Toast directly.
 */
package com.gartevio.guoxue.shop;

import G3.Unit;
import android.content.Context;
import android.widget.Toast;

public final class ShopToastAction implements T3.Function0 {
    public final int mode;
    public final Context context;

    public ShopToastAction(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.mode) {
            case 0:
                ShopComponentsKt.showToast(this.context, "您已评价过该订单");
                unit = Unit.INSTANCE;
                break;
            case 1:
                // Duration 0 is Toast.LENGTH_SHORT. The toast is shown at once and nothing is
                // returned from it.
                Toast.makeText(this.context, "AI 解盘后台接口开发中,敬请期待", 0).show();
                unit = Unit.INSTANCE;
                break;
            default:
                Toast.makeText(this.context, "分享等更多操作开发中", 0).show();
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
