/*
 * Packs two captured values with a variant number and a changed value into one callback whose d
 * method forwards them to one of eight screen functions. Each call casts obj to O.k_2, reads and
 * drops the Integer in obj2, and computes flags from changed with bit 0 set through A3.g_2.G. It
 * then casts first and second to the types the chosen target takes. Most targets get first then
 * second, but variant 5 and the default branch pass them in the opposite order. The second
 * constructor lets a caller supply the pair with second ahead of first while ending with the same
 * fields.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.data.TeacherDetailData;
import com.gartevio.guoxue.ui.cs.CsChatSheetKt;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.nav.GxNavKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;
import com.gartevio.guoxue.ui.paipan.PaipanScreens;

import java.util.ArrayList;
import java.util.List;

public final class ComposableLambdaWrapper implements T3.p_2 {
    /**
     * Variants 0 to 6 have their own branch; all others, such as 7 or -1, reach the chart header
     * card.
     */
    public final int variant;
    /**
     * Cast per variant in d, as is second; a type that does not match variant throws
     * ClassCastException at call time.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Argument order is changed, variant, first, second, with changed ahead of variant.
     */
    public ComposableLambdaWrapper(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        G3.s_2 unit = G3.s_2.a;
        switch (this.variant) {
            case 0: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 means, for example, that changed 4 becomes 5 and 5 stays 5 before
                // A3.g_2.G.
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                String str = (String) this.first;
                T3.a_2 action = (T3.a_2) this.second;
                CartScreenKt.QuantityButton(str, action, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                MallInvoice mallInvoice = (MallInvoice) this.first;
                Context context = (Context) this.second;
                InvoiceScreenKt.showInvoiceItem(mallInvoice, context, composer, updateChangedFlags);
                return unit;
            }
            case 2: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                DensityScale densityScale = (DensityScale) this.first;
                T3.a_2 action = (T3.a_2) this.second;
                CsChatSheetKt.LoginPrompt(densityScale, action, composer, updateChangedFlags);
                return unit;
            }
            case 3: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                MingshiTeacher mingshiTeacher = (MingshiTeacher) this.first;
                T3.l_2 callback = (T3.l_2) this.second;
                DiscoverComposablesKt.searchFilteredList(mingshiTeacher, callback, composer, updateChangedFlags);
                return unit;
            }
            case 4: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                TeacherDetailData teacherDetailData = (TeacherDetailData) this.first;
                T3.a_2 action = (T3.a_2) this.second;
                DiscoverCardsKt.TeacherPageHeader(teacherDetailData, action, composer, updateChangedFlags);
                return unit;
            }
            case 5: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                T3.a_2 action = (T3.a_2) this.first;
                // GxNavHost receives second before first, reversing the field order; both fields
                // must hold T3.a_2 values.
                GxNavKt.GxNavHost((T3.a_2) this.second, action, composer, updateChangedFlags);
                return unit;
            }
            case 6: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                // first must be an actual ArrayList, not just any List, or this cast fails; second
                // only needs to be a List.
                ArrayList arrayList = (ArrayList) this.first;
                List list = (List) this.second;
                PaipanScreenKt3.PairedColumns(arrayList, list, composer, updateChangedFlags);
                return unit;
            }
            default: {
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = A3.g_2.G(this.changed | 1);
                String str = (String) this.first;
                s3.m_2 pan = (s3.m_2) this.second;
                // ChartHeaderCard takes the s3.m_2 from second before the String from first.
                PaipanScreens.ChartHeaderCard(pan, str, composer, updateChangedFlags);
                return unit;
            }
        }
    }

    // Same as the main constructor, but takes the two captured values in reverse order.
    public ComposableLambdaWrapper(int changed, int variant, Object second, Object first, boolean reversed) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }
}
