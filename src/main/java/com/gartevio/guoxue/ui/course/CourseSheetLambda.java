/*
 * Deferred call for two kinds of list entry. The DensityScale constructor sets selector 0 and
 * renders CourseDetailKt.LessonRow from a CatalogTask, a boolean and one callback. The NoteItem
 * constructor sets selector 1 and renders NoteScreenKt.NoteDetailPanel with a boolean and two
 * T3.l_2 callbacks. The flag value is derived once with g_2.G before the switch.
 */
package com.gartevio.guoxue.ui.course;

import com.gartevio.guoxue.data.CatalogTask;
import com.gartevio.guoxue.data.NoteItem;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.NoteScreenKt;

public final class CourseSheetLambda implements T3.p_2 {
    /**
     * Holds a CatalogTask for selector 0 but the onEdit callback for selector 1, so its cast in d
     * depends on the selector.
     */
    public final Object $appTheme$delegate;
    public final boolean $current;
    public final G3.c_2 $currentIndex;
    public final int classId;
    public final int $$changed;
    public final Object $appTheme;

    public CourseSheetLambda(DensityScale densityScale, CatalogTask catalogTask, boolean z, T3.a_2 function0, int i) {
        this.classId = 0;
        this.$appTheme = densityScale;
        this.$appTheme$delegate = catalogTask;
        this.$current = z;
        this.$currentIndex = function0;
        this.$$changed = i;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        int i = this.classId;
        O.k_2 c = (O.k_2) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = A3.g_2.G(this.$$changed | 1);
        switch (i) {
            case 0:
                DensityScale densityScale = (DensityScale) this.$appTheme;
                CatalogTask catalogTask = (CatalogTask) this.$appTheme$delegate;
                boolean z = this.$current;
                T3.a_2 function0 = (T3.a_2) this.$currentIndex;
                CourseDetailKt.LessonRow(densityScale, catalogTask, z, function0, c, iUpdateChangedFlags);
                return G3.s_2.a;
            default:
                NoteItem noteItem = (NoteItem) this.$appTheme;
                boolean z2 = this.$current;
                // onEdit is read from $appTheme$delegate and onDelete from $currentIndex, the
                // slots the second constructor filled.
                T3.l_2 function02 = (T3.l_2) this.$appTheme$delegate;
                T3.l_2 function1 = (T3.l_2) this.$currentIndex;
                NoteScreenKt.NoteDetailPanel(noteItem, z2, function02, function1, c, iUpdateChangedFlags);
                return G3.s_2.a;
        }
    }

    public CourseSheetLambda(NoteItem note, boolean z, T3.l_2 onEdit, T3.l_2 onDelete, int i) {
        this.classId = 1;
        this.$appTheme = note;
        this.$current = z;
        this.$appTheme$delegate = onEdit;
        this.$currentIndex = onDelete;
        this.$$changed = i;
    }
}
