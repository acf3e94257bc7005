/*
 * Forwards d() to SearchScreenPadKt.CourseCard when classId is 0 and to
 * PaipanScreenKt3.ShenShaSection otherwise. Both get the stored object, the boolean, a third
 * stored object, the first d() argument as O.k_2 and the flags with the low bit set after
 * A3.g_2.G.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.BaziContent;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt3;
import java.util.List;

public final class PaipanDispatchFunction implements T3.p_2 {
    public final int classId;
    /**
     * Holds a CourseListItem for classId 0 and a BaziContent otherwise; the cast in d() fails on a
     * mismatch.
     */
    public final Object $rootController;
    public final boolean $wrapColumn;
    /**
     * Cast to T3.a_2 for CourseCard and to List for ShenShaSection, so its type must follow
     * classId.
     */
    public final Object extra1;
    public final int numbers;

    /**
     * Constructor order differs from field order: i fills numbers, i2 classId, obj $rootController
     * and obj2 extra1.
     */
    public PaipanDispatchFunction(int i, int i2, Object obj, Object obj2, boolean z) {
        this.classId = i2;
        this.$rootController = obj;
        this.$wrapColumn = z;
        this.extra1 = obj2;
        this.numbers = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed = A3.g_2.G(this.numbers | 1);
                SearchScreenPadKt.CourseCard((CourseListItem) this.$rootController, this.$wrapColumn, (T3.a_2) this.extra1, composer, changed);
                return G3.s_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                int changed2 = A3.g_2.G(this.numbers | 1);
                PaipanScreenKt3.ShenShaSection((BaziContent) this.$rootController, this.$wrapColumn, (List) this.extra1, composer2, changed2);
                return G3.s_2.a;
        }
    }
}
