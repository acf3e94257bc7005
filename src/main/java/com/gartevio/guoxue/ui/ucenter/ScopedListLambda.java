/*
 * Stores ten arguments for one FavoriteScreenKt.FavoriteTabContent call plus a change value. It
 * replays them in constructor order each time d() runs, with the composer inserted just before the
 * change value.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.ui.nav.NavActions;
import java.util.List;
import java.util.Set;

public final class ScopedListLambda implements T3.p_2 {
    public final NavActions $userRepository;
    public final UcenterTab $view;
    public final boolean $allowFavMark;
    public final String $visible;
    public final List $tabs;
    public final int $unit;
    public final Set $selectedFav;
    public final boolean $selectionMode;
    public final T3.l_2 $onRemoveSelect;
    public final T3.a_2 $onRemoveResetSelected;
    public final int $unitsProvider;

    public ScopedListLambda(NavActions navActions, UcenterTab ucenterTab, boolean z, String str, List list, int i, Set set, boolean z2, T3.l_2 function1, T3.a_2 function0, int i2) {
        this.$userRepository = navActions;
        this.$view = ucenterTab;
        this.$allowFavMark = z;
        this.$visible = str;
        this.$tabs = list;
        this.$unit = i;
        this.$selectedFav = set;
        this.$selectionMode = z2;
        this.$onRemoveSelect = function1;
        this.$onRemoveResetSelected = function0;
        this.$unitsProvider = i2;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        // d() reads only its first argument. The second is never cast, so any value there is
        // accepted. The change value gets its low bit set before A3.g_2.G, for example a stored 6
        // is passed on as 7.
        FavoriteScreenKt.FavoriteTabContent(this.$userRepository, this.$view, this.$allowFavMark, this.$visible, this.$tabs, this.$unit, this.$selectedFav, this.$selectionMode, this.$onRemoveSelect, this.$onRemoveResetSelected, composer, A3.g_2.G(this.$unitsProvider | 1));
        return G3.s_2.a;
    }
}
