/*
 * Lets Compose call ShareHeader again when it recomposes it, using the title, secondary text,
 * colour and close callback fixed at construction. Only the changed flags are worked out at call
 * time, and the second argument is unboxed and not used.
 */
package com.gartevio.guoxue.share;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ShareTextContent implements Function2 {
    public final String title;
    public final String secondaryText;
    public final long color;
    public final Function0 onClose;
    public final int changed;

    public ShareTextContent(int changed, long color, Function0 onClose, String title, String secondaryText) {
        this.title = title;
        this.secondaryText = secondaryText;
        this.color = color;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored flags before A3.g_2.G; changed 2 becomes 3.
        int flags = A3.g_2.G(changed | 1);
        String title = this.title;
        String secondaryText = this.secondaryText;
        // ShareHeader takes its arguments in the order flags, colour, composer, close callback,
        // title, secondary text, not in the order the constructor takes them.
        ShareComposablesKt.ShareHeader(flags, color, composer, onClose, title, secondaryText);
        return Unit.INSTANCE;
    }
}
