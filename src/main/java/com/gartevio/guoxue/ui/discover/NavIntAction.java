/*
 * Pushes a TeacherDetail destination built from the stored teacher id onto the stored NavActions
 * when a() runs.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavIntAction implements T3.a_2 {
    public final int classId;
    public final NavActions $rootController;
    public final int $teacherId;

    public NavIntAction(NavActions navActions, int i, int i2) {
        this.classId = i2;
        this.$rootController = navActions;
        this.$teacherId = i;
    }

    @Override
    public final Object a() {
        // Both branches build a fresh TeacherDetail from $teacherId and push it, so classId has no
        // effect on the request.
        switch (this.classId) {
            case 0:
                this.$rootController.getPush().invoke(new NavDestination.TeacherDetail(this.$teacherId));
                return G3.s_2.a;
            default:
                this.$rootController.getPush().invoke(new NavDestination.TeacherDetail(this.$teacherId));
                return G3.s_2.a;
        }
    }
}
