/*
 * Deferred call with three constructors, each fixing its own selector. The SearchAllData
 * constructor sets 2 for SearchScreenPadKt.SearchResultTabs. The DensityScale constructor sets 0
 * for CourseSectionItemKt.renderSectionHeader, and the NavActions constructor sets 1 for
 * DiscoverScreenKt2.liveSection. In every branch the changedFlags field goes through g_2.G, while
 * $$changed is passed on unchanged as an ordinary int argument.
 */
package com.gartevio.guoxue.ui.course;

import com.gartevio.guoxue.data.SearchAllData;
import com.gartevio.guoxue.ui.discover.DiscoverScreenKt2;
import com.gartevio.guoxue.ui.discover.SearchScreenPadKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

import java.util.List;

public final class CourseScreenLambda implements T3.p_2 {
    public final Object $appTheme$delegate;
    public final Object $displayName;
    public final int classId;
    public final int $$changed;
    /**
     * A plain int, read into i2 before the switch and passed to every target, not only the search
     * one.
     */
    public final int $searchBackIcon;
    public final int changedFlags;

    /**
     * Argument order differs from field order: the first int is $searchBackIcon, the second
     * $$changed and the last changedFlags.
     */
    public CourseScreenLambda(int i, SearchAllData searchAllData, int i2, T3.l_2 function1, int i3) {
        this.classId = 2;
        this.$searchBackIcon = i;
        this.$appTheme$delegate = searchAllData;
        this.$$changed = i2;
        this.$displayName = function1;
        this.changedFlags = i3;
    }

    public CourseScreenLambda(DensityScale densityScale, int i, String str, int i2, int i3) {
        this.classId = 0;
        this.$appTheme$delegate = densityScale;
        this.$searchBackIcon = i;
        this.$displayName = str;
        this.$$changed = i2;
        this.changedFlags = i3;
    }

    public CourseScreenLambda(NavActions navActions, List list, int i, int i2, int i3) {
        this.classId = 1;
        this.$appTheme$delegate = navActions;
        this.$displayName = list;
        this.$searchBackIcon = i;
        this.$$changed = i2;
        this.changedFlags = i3;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        int i = this.classId;
        int i2 = this.$searchBackIcon;
        switch (i) {
            case 0:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                // Here changedFlags, not $$changed, gets its lowest bit set, so a changedFlags of
                // 6 becomes 7 before g_2.G, while $$changed goes through as given.
                int iUpdateChangedFlags = A3.g_2.G(this.changedFlags | 1);
                CourseSectionItemKt.renderSectionHeader((DensityScale) this.$appTheme$delegate, i2, (String) this.$displayName, this.$$changed, composer2, iUpdateChangedFlags);
                return G3.s_2.a;
            case 1:
                O.k_2 composer3 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = A3.g_2.G(this.changedFlags | 1);
                DiscoverScreenKt2.liveSection((NavActions) this.$appTheme$delegate, (List) this.$displayName, i2, this.$$changed, composer3, iUpdateChangedFlags2);
                return G3.s_2.a;
            default:
                O.k_2 composer4 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = A3.g_2.G(this.changedFlags | 1);
                SearchScreenPadKt.SearchResultTabs(i2, (SearchAllData) this.$appTheme$delegate, this.$$changed, (T3.l_2) this.$displayName, composer4, iUpdateChangedFlags3);
                return G3.s_2.a;
        }
    }
}
