/*
 * Wraps one of five composable calls as a Function2 that takes a Composer and a changed mask, so
 * the call can be stored and run later. kind picks the callee, and target is its only argument,
 * cast to the type that callee expects. Each branch sets bit 0 of the mask captured at
 * construction, passes it through A3.g_2.G and hands the result to the callee along with the
 * current Composer.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.data.ClassAnnouncement;
import com.gartevio.guoxue.data.DaliurenApi;
import com.gartevio.guoxue.ui.classroom.ClassroomScreensBuilder;
import com.gartevio.guoxue.ui.cs.CsChatSheetKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.paipan.QimenClassicScreensKt;
import com.gartevio.guoxue.ui.theme.DensityScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    public final int kind;
    public final Object target;
    public final int changedFlags;

    /**
     * Parameters arrive as (flags, kind, target), not in field order.
     */
    public ComposableDispatcher(int flags, int type, Object target) {
        this.kind = type;
        this.target = target;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final int kind = this.kind;
        final Composer c = (Composer) composer;
        ((Integer)changed).intValue();
        switch (kind) {
            case 0: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                ShopComponentsKt.ContentBox((Function2) this.target, c, changed2);
                return Unit.INSTANCE;
            }
            case 1: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                ClassroomScreensBuilder.AnnouncementCard((ClassAnnouncement) this.target, c, changed2);
                return Unit.INSTANCE;
            }
            case 2: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                CsChatSheetKt.ChatSheetContent((DensityScale) this.target, c, changed2);
                return Unit.INSTANCE;
            }
            case 3: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                DaliurenResultScreenKt.DaliurenContentSection((DaliurenApi.DaliurenContent) this.target, c, changed2);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 3 ends here, so an out-of-range kind whose target is not an
            // s3.m_2 throws ClassCastException.
            default: {
                final int changed2 = A3.g_2.G(this.changedFlags | 0x1);
                QimenClassicScreensKt.QimenClassicSection((s3.m_2) this.target, c, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
