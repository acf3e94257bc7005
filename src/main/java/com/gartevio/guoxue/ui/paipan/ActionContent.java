/*
 * Serves as a two-argument composable callback that renders one of two action buttons around a
 * stored click action; kind selects the button, and changedBits is forwarded on every call.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenPadKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {

    public final int kind; // 0=PaipanComponents.ActionButton, 1=MyQaScreenPadKt.QaActionButton
    public final Function0 action;
    /**
     * Raw bits captured at construction; invoke sets the lowest bit before passing them on, so 6
     * becomes 7 and 7 stays 7.
     */
    public final int changedBits;

    public ActionContent(int changedBits, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) value;
        changed = ((Number)changed).intValue();
        // Only kind 0 picks ActionButton; every other value, such as 1 or 5, falls to the default
        // branch with the same action and bits.
        switch (kind) {
            case 0: {
                Function0<Unit> shared = this.action;
                int changedFlags = A3.g_2.G(changedBits | 1);
                PaipanComponents.ActionButton(shared, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function0<Unit> shared = this.action;
                int changedFlags = A3.g_2.G(changedBits | 1);
                MyQaScreenPadKt.QaActionButton(shared, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
