/*
 * Captures eleven arguments for one FavoriteScreenKt.FavoriteScreen call plus two change values,
 * and replays them in constructor order each time d() runs, taking the composer from the first d()
 * argument. The argument list matches ScopedListLambda's, with an extra T3.l_2 in third place.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;
import java.util.Set;

public final class ScopedPageLambda implements T3.p_2 {
    public final NavActions $userRepository;
    public final UcenterTab $view;
    public final T3.l_2 $onTabSelect;
    public final boolean $allowFavMark;
    public final String $visible;
    public final List $tabs;
    public final int $unit;
    public final Set $selectedFav;
    public final boolean $selectionMode;
    public final T3.l_2 $onRemoveSelect;
    public final T3.a_2 $onRemoveResetSelected;
    public final int $unitsProvider;
    public final int $$changed;

    public ScopedPageLambda(NavActions navActions, UcenterTab ucenterTab, T3.l_2 function1, boolean z, String str, List list, int i, Set set, boolean z2, T3.l_2 function12, T3.a_2 function0, int i2, int i3) {
        this.$userRepository = navActions;
        this.$view = ucenterTab;
        this.$onTabSelect = function1;
        this.$allowFavMark = z;
        this.$visible = str;
        this.$tabs = list;
        this.$unit = i;
        this.$selectedFav = set;
        this.$selectionMode = z2;
        this.$onRemoveSelect = function12;
        this.$onRemoveResetSelected = function0;
        this.$unitsProvider = i2;
        this.$$changed = i3;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        // Both change values go through A3.g_2.G, but only the first gets | 1, so stored values of
        // 2 and 2 reach the call as G(3) and G(2). The second d() argument is never read.
        FavoriteScreenKt.FavoriteScreen(this.$userRepository, this.$view, this.$onTabSelect, this.$allowFavMark, this.$visible, this.$tabs, this.$unit, this.$selectedFav, this.$selectionMode, this.$onRemoveSelect, this.$onRemoveResetSelected, composer, A3.g_2.G(this.$unitsProvider | 1), A3.g_2.G(this.$$changed));
        return G3.s_2.a;
    }
}
