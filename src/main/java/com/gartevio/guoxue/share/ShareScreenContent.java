/*
 * Lets Compose call one of four parameterless composables again when it recomposes them, with kind
 * choosing which one. Each gets the stored changed value with bit 1 forced on, passed through
 * A3.g_2.G, plus the composer from invoke; the second argument is unboxed and not used further.
 */
package com.gartevio.guoxue.share;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.learn.TrialOverlayPanels;
import com.gartevio.guoxue.ui.paipan.PaipanContent;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreen;

// Recomposition callback shared by several composables; kind picks the one to call.
public final class ShareScreenContent implements Function2 {
    /**
     * Values 0 to 2 pick ShareSheetGate, showLockedPanel and ShowExtendedDataUnavailableNotice;
     * any other value, negatives included, calls UserCenterPreview.
     */
    public final int kind;
    public final int changed;

    public ShareScreenContent(int changed, int kind) {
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
                // Forcing the lowest bit on means changed 0 becomes 1 and changed 4 becomes 5
                // before A3.g_2.G sees it.
                ShareComposablesKt.ShareSheetGate(A3.g_2.G(changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                TrialOverlayPanels.showLockedPanel(A3.g_2.G(changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                PaipanContent.ShowExtendedDataUnavailableNotice(A3.g_2.G(changed | 1), composer);
                return Unit.INSTANCE;
            default:
                UserCenterScreen.UserCenterPreview(A3.g_2.G(changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
