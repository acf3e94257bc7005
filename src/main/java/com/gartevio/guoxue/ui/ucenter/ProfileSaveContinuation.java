/*
 * Re-invokes CertificatePageKt.CertificateListScreen with the navigator, item list, enabled flag,
 * title, count and callback captured at construction, together with the composer taken from the
 * first argument.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileSaveContinuation implements Function2 {
    public final NavActions navigator;
    public final List items;
    public final boolean enabled;
    public final String title;
    /**
     * A boxed Integer, so it may be null, and it is forwarded as is.
     */
    public final Integer count;
    public final Function1 callback;
    public final int flags;

    public ProfileSaveContinuation(NavActions navigator, List items, boolean enabled, String title,
            Integer count, Function1 callback, int flags) {
        this.navigator = navigator;
        this.items = items;
        this.enabled = enabled;
        this.title = title;
        this.count = count;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set before A3.g_2.G, so flags of 2 become 3. The second argument to invoke
        // plays no part in the result.
        int changed = A3.g_2.G(this.flags | 1);
        CertificatePageKt.CertificateListScreen(this.navigator, this.items, this.enabled,
                this.title, this.count, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
