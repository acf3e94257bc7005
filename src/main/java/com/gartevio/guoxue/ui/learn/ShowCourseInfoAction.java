/*
 * Zero-argument action that pushes a NavDestination.Exam built from the stored course id and the
 * lesson's type through the navigator's push function.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.data.TaskContent;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowCourseInfoAction implements Function0 {
    public final NavActions navigator;
    public final int courseId;
    public final TaskContent lesson;

    public ShowCourseInfoAction(NavActions navigator, int courseId, TaskContent lesson) {
        this.navigator = navigator;
        this.courseId = courseId;
        this.lesson = lesson;
    }

    @Override
    public final Object invoke() {
        // getType is read when invoke runs, not at construction, so the destination uses the
        // lesson's type at that moment.
        this.navigator.getPush().invoke(new NavDestination.Exam(this.courseId, this.lesson.getType()));
        return Unit.INSTANCE;
    }
}
