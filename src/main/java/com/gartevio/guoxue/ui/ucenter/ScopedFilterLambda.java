/*
 * Holds the sixteen arguments of one MyQaScreenPadKt.MyQaScreen call and replays them each time
 * d() runs, adding only the composer taken from the first argument. The first fourteen values pass
 * through in constructor order, and the last two ints become two separate trailing arguments after
 * A3.g_2.G.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;

public final class ScopedFilterLambda implements T3.p_2 {
    public final NavActions $repository;
    public final List $searchResults;
    public final List $searchKeywords;
    public final List $selectedCourses;
    public final int $askTab;
    public final int $selected;
    public final boolean $indexFontScale;
    public final boolean $fontScale;
    public final boolean $enabled;
    public final int $position;
    public final T3.l_2 $onIndexFilterSelect;
    public final T3.a_2 $onAsk;
    public final T3.a_2 $onImageRecognition;
    public final T3.l_2 $onSearchResultClick;
    public final int $unitsProvider$inlined;
    public final int $unitsProvider;

    /**
     * Three booleans arrive as z, z2, z3 and are stored as $indexFontScale, $fontScale and
     * $enabled. Swapping same-typed arguments at a call site would still compile, so order matters
     * here.
     */
    public ScopedFilterLambda(NavActions navActions, List list, List list2, List list3, int i, int i2, boolean z, boolean z2, boolean z3, int i3, T3.l_2 function1, T3.a_2 function0, T3.a_2 function02, T3.l_2 function12, int i4, int i5) {
        this.$repository = navActions;
        this.$searchResults = list;
        this.$searchKeywords = list2;
        this.$selectedCourses = list3;
        this.$askTab = i;
        this.$selected = i2;
        this.$indexFontScale = z;
        this.$fontScale = z2;
        this.$enabled = z3;
        this.$position = i3;
        this.$onIndexFilterSelect = function1;
        this.$onAsk = function0;
        this.$onImageRecognition = function02;
        this.$onSearchResultClick = function12;
        this.$unitsProvider$inlined = i4;
        this.$unitsProvider = i5;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // The two trailing ints are handled differently. Only $unitsProvider$inlined gets | 1, so
        // a stored 4 in each field reaches A3.g_2.G as 5 for the first and as 4 for the second.
        MyQaScreenPadKt.MyQaScreen(this.$repository, this.$searchResults, this.$searchKeywords, this.$selectedCourses, this.$askTab, this.$selected, this.$indexFontScale, this.$fontScale, this.$enabled, this.$position, this.$onIndexFilterSelect, this.$onAsk, this.$onImageRecognition, this.$onSearchResultClick, composer, A3.g_2.G(this.$unitsProvider$inlined | 1), A3.g_2.G(this.$unitsProvider));
        return G3.s_2.a;
    }
}
