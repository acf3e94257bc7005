/*
 * Opens a TeacherDetail destination for the stored MingshiTeacher, through getSelect() when
 * classId is 0 and through getPush() otherwise.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiTeacher;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavPageAction implements T3.a_2 {
    public final int classId;
    public final NavActions $rootController;
    public final MingshiTeacher $teacher;

    public NavPageAction(NavActions navActions, MingshiTeacher mingshiTeacher, int i) {
        this.classId = i;
        this.$rootController = navActions;
        this.$teacher = mingshiTeacher;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0:
                // getId() is read when a() runs, not at construction, so the teacher's id at that
                // moment is used; a null teacher throws NullPointerException here.
                this.$rootController.getSelect().invoke(new NavDestination.TeacherDetail(this.$teacher.getId()));
                return G3.s_2.a;
            default:
                this.$rootController.getPush().invoke(new NavDestination.TeacherDetail(this.$teacher.getId()));
                return G3.s_2.a;
        }
    }
}
