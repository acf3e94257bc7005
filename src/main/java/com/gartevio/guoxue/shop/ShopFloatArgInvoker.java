/*
 * Holds seven captured arguments and hands them back to TitleSubtitleContent on every d call,
 * together with the composer passed in.
 */
package com.gartevio.guoxue.shop;

import A3.g_2;
import G3.s_2;
import O.k_2;
import T3.p_2;

/* Restart lambda for OrderDetailScreenKt.TitleSubtitleContent with its captured arguments. */
public final class ShopFloatArgInvoker implements p_2 {
    public final String shareText;
    public final String shareTitle;
    public final long timestamp;
    public final boolean enabled;
    public final float scale;
    public final int flags;
    public final int count;

    public ShopFloatArgInvoker(float scale, int flags, int count, long timestamp, String shareText, String shareTitle, boolean enabled) {
        this.shareText = shareText;
        this.shareTitle = shareTitle;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.scale = scale;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final Object d(Object composerObj, Object changedObj) {
        k_2 composer = (k_2) composerObj;
        // The call order differs from the constructor's: scale, the adjusted flags, count and
        // timestamp come first, then the composer, then shareText, shareTitle and enabled. flags
        // is OR-ed with 1 before g_2.G, so 6 becomes 7 and 7 stays 7.
        OrderDetailScreenKt.TitleSubtitleContent(this.scale, g_2.G(this.flags | 1), this.count, this.timestamp, composer, this.shareText, this.shareTitle, this.enabled);
        return s_2.a;
    }
}
