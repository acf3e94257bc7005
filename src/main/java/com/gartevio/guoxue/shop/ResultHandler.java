/*
 * Recomposes one of seven composables, each taking a single captured payload, when invoked with a
 * Composer and an Integer. kind chooses both the composable and the type payload is cast to: a
 * content lambda, a label string, course info, theme colors, an action, a Bazi chart, or a list
 * for any kind from 6 up or below 0. Each branch passes code with bit 0 set through A3.g_2.G as
 * the changed argument.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.data.BaziChart;
import com.gartevio.guoxue.data.CourseInfo;
import com.gartevio.guoxue.ui.course.CourseDetailKt;
import com.gartevio.guoxue.ui.discover.DiscoverComposablesKt;
import com.gartevio.guoxue.ui.nav.NavRailKt;
import com.gartevio.guoxue.ui.paipan.BaziChartPanel;
import com.gartevio.guoxue.ui.paipan.PaipanComposables;
import com.gartevio.guoxue.ui.theme.ThemeColors;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes one of several composables taking a single value; {@code kind} selects the composable. */
public final class ResultHandler implements Function2 {
    public final int kind;
    public final Object payload;
    /**
     * Change bits from the caller; invoke ORs in 1 before use.
     */
    public final int code;
    public ResultHandler(final int code, final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.code = code;
}
    @Override
    public final Object invoke(Object p1, Object p2) {
        final int kind = this.kind;
        final Composer composer = (Composer)p1;
        // The cast happens before the switch, so a second argument that is not an Integer fails in
        // every branch, even though none uses its value.
        final Integer integer = (Integer)p2;
        int changed;
        switch (kind) {
        case 0: {
            // getClass throws on null just as intValue does in the other branches, and the value
            // itself is unused.
            integer.getClass();
            changed = A3.g_2.G(this.code | 0x1);
            final Function2 function2 = (Function2)this.payload;
            OrderConfirmScreenKt.renderCard(function2, composer, changed);
            return Unit.INSTANCE;
        }
        case 1: {
            integer.intValue();
            changed = A3.g_2.G(this.code | 0x1);
            ShopProductScreenKt.renderLabel((String)this.payload, composer, changed);
            return Unit.INSTANCE;
        }
        case 2: {
            integer.intValue();
            changed = A3.g_2.G(this.code | 0x1);
            CourseDetailKt.renderCourse((CourseInfo)this.payload, composer, changed);
            return Unit.INSTANCE;
        }
        case 3: {
            integer.intValue();
            changed = A3.g_2.G(this.code | 0x1);
            DiscoverComposablesKt.renderThemed((ThemeColors)this.payload, composer, changed);
            return Unit.INSTANCE;
        }
        case 4: {
            integer.intValue();
            changed = A3.g_2.G(this.code | 0x1);
            NavRailKt.renderAction((Function0)this.payload, composer, changed);
            return Unit.INSTANCE;
        }
        case 5: {
            integer.intValue();
            changed = A3.g_2.G(this.code | 0x1);
            BaziChartPanel.render((BaziChart)this.payload, composer, changed);
            return Unit.INSTANCE;
        }
        default: {
            integer.intValue();
            changed = A3.g_2.G(this.code | 0x1);
            PaipanComposables.renderList((List)this.payload, composer, changed);
            return Unit.INSTANCE;
        }
        }
    }
}
