/*
 * Replays one of three UI calls with arguments captured at construction. Each constructor fixes
 * index at 0, 1 or 2, so the slot types match the branch that reads them. On d, the composer is
 * cast, the Integer is unboxed and discarded, and the stored flags get the lowest bit set and pass
 * through A3.g_2.G. The captured values then go to RegionField, BaziGroupPickSheetBody or
 * ActionBar.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreensKt;

import java.util.List;

public final class ShopDialogLambda2 implements T3.p_2 {
    public final int index;
    public final String title;
    public final G3.c_2 onConfirm;
    public final Object subtitle;
    public final Object message;
    public final Object label;
    public final int changedFlags;

    /**
     * Index 1 form: label holds a List, subtitle an Integer, message a T3.l_2 and onConfirm a
     * T3.p_2.
     */
    public ShopDialogLambda2(List label, Integer subtitle, String title, T3.l_2 message, T3.p_2 onConfirm, int changedFlags) {
        this.index = 1;
        this.label = label;
        this.subtitle = subtitle;
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    /**
     * Index 0 form: title, label, subtitle and message are all strings, and onConfirm is the
     * single action.
     */
    public ShopDialogLambda2(String title, String label, String subtitle, String message, T3.a_2 onConfirm, int changedFlags) {
        this.index = 0;
        this.title = title;
        this.label = label;
        this.subtitle = subtitle;
        this.message = message;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    /**
     * Index 2 form: onConfirm, subtitle and message all hold T3.a_2 actions, and label holds the
     * string.
     */
    public ShopDialogLambda2(String title, T3.a_2 onConfirm, T3.a_2 subtitle, T3.a_2 message, String label, int changedFlags) {
        this.index = 2;
        this.title = title;
        this.onConfirm = onConfirm;
        this.subtitle = subtitle;
        this.message = message;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(Object composerArg, Object flagsArg) {
        switch (this.index) {
            case 0: {
                O.k_2 composer = (O.k_2) composerArg;
                ((Integer) flagsArg).intValue();
                // A null flagsArg would already have thrown when unboxed above, even though its
                // value is not used.
                int unchecked = A3.g_2.G(this.changedFlags | 1);
                AddressScreensKt.RegionField(this.title, (String) this.label, (String) this.subtitle, (String) this.message, (T3.a_2) this.onConfirm, composer, unchecked);
                return G3.s_2.a;
            }
            case 1: {
                O.k_2 composer = (O.k_2) composerArg;
                ((Integer) flagsArg).intValue();
                int unchecked = A3.g_2.G(this.changedFlags | 1);
                com.gartevio.guoxue.ui.paipan.BaziGroupPickSheetKt.BaziGroupPickSheetBody((List) this.label, (Integer) this.subtitle, this.title, (T3.l_2) this.message, (T3.p_2) this.onConfirm, composer, unchecked);
                return G3.s_2.a;
            }
            // Reached for index 2; the constructors set no other value.
            default: {
                O.k_2 composer = (O.k_2) composerArg;
                ((Integer) flagsArg).intValue();

                int unchecked = A3.g_2.G(this.changedFlags | 1);
                String title = this.title;
                T3.a_2 function = (T3.a_2) this.message;
                String label = (String) this.label;
                // ActionBar receives onConfirm, subtitle and message as its three actions, in that
                // order.
                LiuyaoClassicScreensKt.ActionBar(title, (T3.a_2) this.onConfirm, (T3.a_2) this.subtitle, function, label, composer, unchecked);
                return G3.s_2.a;
            }
        }
    }
}
