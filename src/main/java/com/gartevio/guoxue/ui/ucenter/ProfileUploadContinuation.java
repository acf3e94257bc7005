/*
 * Re-invokes CertificatePageKt.CertificatePage with the navigator, items, enabled flag, title,
 * page index, CertDetail and callback it holds, taking the composer from the first argument. The
 * changed word is built from the stored flags alone.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.data.CertDetail;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileUploadContinuation implements Function2 {
    public final NavActions navigator;
    public final List items;
    public final boolean enabled;
    public final String title;
    /**
     * A boxed Integer, so it may be null, and it is forwarded unchanged.
     */
    public final Integer pageIndex;
    /**
     * A CertDetail, passed to CertificatePage right after the page index.
     */
    public final CertDetail repository;
    public final Function1 callback;
    public final int flags;

    public ProfileUploadContinuation(NavActions navigator, List items, boolean enabled, String title,
            Integer pageIndex, CertDetail repository, Function1 callback, int flags) {
        this.navigator = navigator;
        this.items = items;
        this.enabled = enabled;
        this.title = title;
        this.pageIndex = pageIndex;
        this.repository = repository;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced before updateChangedFlags, so stored flags of 0 go in as 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CertificatePageKt.CertificatePage(this.navigator, this.items, this.enabled, this.title,
                this.pageIndex, this.repository, this.callback, composer, changed);
        return Unit.INSTANCE;
    }
}
