/*
 * Holds two untyped values and a changed mask, and d() repeats one of eleven calls chosen by
 * variant, casting first and second to the types that call expects. The general constructor takes
 * the variant directly. The (PaipanRecord, DensityScale, int) constructor fixes variant 7 for
 * PaipanRecordCardKt.RecordCard. Every branch sets the lowest bit of changed before A3.g_2.G, and
 * a variant that does not match the stored types raises ClassCastException only when d() runs.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.data.CertificateInfo;
import com.gartevio.guoxue.data.ClassroomGroup;
import com.gartevio.guoxue.data.ClassroomItem;
import com.gartevio.guoxue.data.DiscoverItem;
import com.gartevio.guoxue.data.PaipanRecord;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.paipan.DaliurenResultScreenKt;
import com.gartevio.guoxue.ui.paipan.PaipanChartsKt;
import com.gartevio.guoxue.ui.paipan.PaipanRecordCardKt;

public final class AuthScreenAction implements T3.p_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The parameters run changed, variant, first, second. For example, variant 8 with two Strings
     * calls DaliurenResultScreenKt.InfoRow(first, second).
     */
    public AuthScreenAction(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object d(Object o, Object o1) {
        int variant = this.variant;
        O.k_2 composer = (O.k_2) o;
        Integer changedArg = (Integer) o1;
        switch (variant) {
            case 0: {
                // Branch 0 and the default branch call getClass and the rest call intValue. Either
                // way the second argument is only checked and its value is unused.
                changedArg.getClass();
                int flags = A3.g_2.G(this.changed | 1);
                AuthPanelsKt.SpacerBoxPlaceholder((com.gartevio.guoxue.ui.theme.DensityScale) this.first, (W.a_2) this.second, composer, flags);
                return G3.s_2.a;
            }
            case 1: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                ForgotPasswordKt.BackToLoginLink((String) this.first, (T3.l_2) this.second, composer, flags);
                return G3.s_2.a;
            }
            case 2: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                // Cases 2 and 3 both pair a classroom model in first with a click callback in
                // second.
                com.gartevio.guoxue.ui.classroom.ClassroomScreensBuilder.GroupHeader((ClassroomGroup) this.first, (T3.a_2) this.second, composer, flags);
                return G3.s_2.a;
            }
            case 3: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                com.gartevio.guoxue.ui.classroom.ClassroomItemsKt.ItemCard((ClassroomItem) this.first, (T3.a_2) this.second, composer, flags);
                return G3.s_2.a;
            }
            case 4: {
                changedArg.intValue();
                // SheetHeader takes flags and composer ahead of its data arguments, unlike most
                // branches here.
                com.gartevio.guoxue.ui.cs.CsChatSheetKt.SheetHeader(A3.g_2.G(this.changed | 1), composer, (com.gartevio.guoxue.ui.theme.DensityScale) this.first, (String) this.second);
                return G3.s_2.a;
            }
            case 5: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                DiscoverComposablesKt.DiscoverItemCard((DiscoverItem) this.first, (T3.l_2) this.second, composer, flags);
                return G3.s_2.a;
            }
            case 6: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                // Both values are T3.a_2, so their order at construction decides which action each
                // button receives.
                com.gartevio.guoxue.ui.paipan.PaipanPanelKt.ActionButtons((T3.a_2) this.first, (T3.a_2) this.second, composer, flags);
                return G3.s_2.a;
            }
            case 7: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                // RecordCard takes second before first, and the dedicated constructor stores the
                // record in second to match.
                PaipanRecordCardKt.RecordCard((PaipanRecord) this.second, (com.gartevio.guoxue.ui.theme.DensityScale) this.first, composer, flags);
                return G3.s_2.a;
            }
            case 8: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                DaliurenResultScreenKt.InfoRow((String) this.first, (String) this.second, composer, flags);
                return G3.s_2.a;
            }
            case 9: {
                changedArg.intValue();
                int flags = A3.g_2.G(this.changed | 1);
                PaipanChartsKt.ChartTitle((s3.m_2) this.first, (String) this.second, composer, flags);
                return G3.s_2.a;
            }
            // Any variant other than 0 to 9, negatives included, lands here and treats first as a
            // CertificateInfo and second as a modifier.
            default: {
                changedArg.getClass();
                int flags = A3.g_2.G(this.changed | 1);
                com.gartevio.guoxue.ui.ucenter.CertificateScreenKt.CertificateCard((CertificateInfo) this.first, (a0.h_2) this.second, composer, flags);
                return G3.s_2.a;
            }
        }
    }

    /**
     * Lets callers pass the record and scale in the order RecordCard takes them, storing them in
     * second and first.
     */
    public AuthScreenAction(PaipanRecord second, com.gartevio.guoxue.ui.theme.DensityScale first, int changed) {
        this.variant = 7;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }
}
