/*
 * Renders MembershipScreens.TierBadge again with the message, TierStyle, id and onConfirm it
 * captured, using the composer from the first argument. The changed value passed on comes only
 * from the stored flags, with bit 0 set.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogContinuation implements Function2 {
    public final String message;
    public final TierStyle target;
    public final long id;
    public final Function0 onConfirm;
    public final int flags;

    public ConfirmDialogContinuation(String message, TierStyle target, long id, Function0 onConfirm,
            int flags) {
        this.message = message;
        this.target = target;
        this.id = id;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is always ORed in before A3.g_2.G, so stored flags of 4 become 5.
        int changed = A3.g_2.G(this.flags | 1);
        MembershipScreens.TierBadge(this.message, this.target, this.id, this.onConfirm, composer, changed);
        return Unit.INSTANCE;
    }
}
