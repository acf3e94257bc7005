/*
 * Replays one single-argument UI call chosen by index: SpecList for a Product, drawLineList for
 * DaliurenContent, or SettingsHeader for a T3.a_2. target carries that argument and is cast to the
 * type its branch needs. The stored flags get the lowest bit set and go through A3.g_2.G before
 * the call.
 */
package com.gartevio.guoxue.shop;

public final class ShopSheetLambda implements T3.p_2 {
    public final int index;
    public final Object target;
    public final int changedFlags;

    public ShopSheetLambda(int changedFlags, int index, Object target) {
        this.index = index;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object composerArg, Object flagsArg) {
        int i = this.index;
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) flagsArg).intValue();
        switch (i) {
            case 0: {
                Object part = this.target;
                int unchecked = A3.g_2.G(this.changedFlags | 1);
                ShopProductScreenKt.SpecList((Product) part, composer, unchecked);
                return G3.s_2.a;
            }
            case 1: {
                Object part = this.target;
                int unchecked = A3.g_2.G(this.changedFlags | 1);
                com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt.drawLineList((com.gartevio.guoxue.data.DaliurenApi.DaliurenContent) part, composer, unchecked);
                return G3.s_2.a;
            }
            // Reached for index 2 and for any index other than 0 and 1.
            default: {
                Object part = this.target;
                int unchecked = A3.g_2.G(this.changedFlags | 1);
                com.gartevio.guoxue.ui.ucenter.UcenterSettingsKt.SettingsHeader((T3.a_2) part, composer, unchecked);
                return G3.s_2.a;
            }
        }
    }
}
