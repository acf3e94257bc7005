/*
 * Lets Compose call one of four parameterless composables again when it recomposes them, with kind
 * choosing which one. Each call gets the stored changed flags with the lowest bit forced on,
 * passed through A3.g_2.G, plus the composer given to invoke. The second argument to invoke is
 * unboxed and not used further.
 */
package com.gartevio.guoxue.share;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.shop.ShopComponentsKt;
import com.gartevio.guoxue.ui.paipan.BaziHepanScreenKt;
import com.gartevio.guoxue.ui.ucenter.LiveCalendarScreen;

// Recomposition callback shared by several composables; kind picks the one to call.
public final class ShareDialogContent implements Function2 {
    /**
     * Values 0 to 2 pick ShareSheet, SectionHeader and HepanDisclaimer; any other value calls
     * ReminderTip.
     */
    public final int kind;
    public final int changed;

    public ShareDialogContent(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // OR with 1 sets the lowest bit whatever the stored flags are: changed 6 becomes
                // 7, and 7 stays 7.
                ShareComposablesKt.ShareSheet(A3.g_2.G(changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                ShopComponentsKt.SectionHeader(A3.g_2.G(changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                BaziHepanScreenKt.HepanDisclaimer(A3.g_2.G(changed | 1), composer);
                return Unit.INSTANCE;
            default:
                LiveCalendarScreen.ReminderTip(A3.g_2.G(changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
