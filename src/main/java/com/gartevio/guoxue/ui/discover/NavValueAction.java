/*
 * Pushes a CourseDetail destination for the stored course onto the stored NavActions when a()
 * runs; both branches of the classId switch make the same request.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavValueAction implements T3.a_2 {
    public final int classId;
    public final CourseListItem $course;
    public final NavActions $rootController;

    public NavValueAction(NavActions navActions, CourseListItem courseListItem, int i) {
        this.classId = i;
        this.$rootController = navActions;
        this.$course = courseListItem;
    }

    @Override
    public final Object a() {
        switch (this.classId) {
            case 0:
                // The id goes through String.valueOf before reaching CourseDetail, so an id of 42
                // becomes "42"; it is read at call time, not at construction.
                this.$rootController.getPush().invoke(new NavDestination.CourseDetail(String.valueOf(this.$course.getId())));
                return G3.s_2.a;
            default:
                this.$rootController.getPush().invoke(new NavDestination.CourseDetail(String.valueOf(this.$course.getId())));
                return G3.s_2.a;
        }
    }
}
