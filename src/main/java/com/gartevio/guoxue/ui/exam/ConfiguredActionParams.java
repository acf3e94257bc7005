/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Integer. Each constructor fixes kind at 0 or 1 and puts its values into shared,
 * loosely typed fields. invoke switches on kind, casts the fields back to their types and forwards
 * them. The stored flags value is OR'd with 1 and passed through A3.g_2.G.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.ui.paipan.BaziChartPanel;
import com.gartevio.guoxue.ui.paipan.GridMetrics;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfiguredActionParams implements Function2 {
    public final int $isLatestVersion;
    public final Object $item;
    public final Object $state;
    public final boolean $this_DisposableEffectResult;
    public final boolean $toRelease;
    /**
     * The NavButton constructor sets 0 and the ProSection constructor sets 1. invoke handles any
     * value other than 0 the same way as 1.
     */
    public final int kind;
    public final Object $pager;

    /**
     * Kind 0: $item holds the label, $state the Modifier and $pager the click action. The casts in
     * invoke rely on these types.
     */
    public ConfiguredActionParams(String str, boolean z, boolean z2, Modifier modifier, Function0 function0, int i) {
        this.kind = 0;
        this.$item = str;
        this.$this_DisposableEffectResult = z;
        this.$toRelease = z2;
        this.$state = modifier;
        this.$pager = function0;
        this.$isLatestVersion = i;
    }

    /**
     * Kind 1 reuses the same fields for other values: $item holds the BaziContent, $state the List
     * and $pager the GridMetrics.
     */
    public ConfiguredActionParams(BaziContent baziContent, List list, boolean z, boolean z2, GridMetrics gridMetrics, int i) {
        this.kind = 1;
        this.$item = baziContent;
        this.$state = list;
        this.$this_DisposableEffectResult = z;
        this.$toRelease = z2;
        this.$pager = gridMetrics;
        this.$isLatestVersion = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                String string = (String) this.$item;
                Modifier modifier = (Modifier) this.$state;
                Function0 function0 = (Function0) this.$pager;
                // Setting bit 1 turns stored flags of 6 into 7 and leaves 7 as 7 before A3.g_2.G
                // receives them.
                ExamScreenKt.NavButton(string, this.$this_DisposableEffectResult, this.$toRelease, modifier, function0, composer, A3.g_2.G(1 | this.$isLatestVersion));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BaziChartPanel.ProSection((BaziContent) this.$item, (List) this.$state, this.$this_DisposableEffectResult, this.$toRelease, (GridMetrics) this.$pager, composer2, A3.g_2.G(this.$isLatestVersion | 1));
                return Unit.INSTANCE;
        }
    }
}
