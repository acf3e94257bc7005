/*
 * Zero-argument action that clears a busy state and then handles the course. If the course id is
 * positive, it adds the id to the stored quit-course set, shows a removal toast and pops the
 * screen. Otherwise it only shows a toast saying the lesson has no linked course.
 */
package com.gartevio.guoxue.ui.learn;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.gartevio.guoxue.data.QuitCoursesStore;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveCourseFromListAction implements Function0 {
    public final int courseId;
    public final Context context;
    public final NavActions navigator;
    public final MutableState busyState;

    public RemoveCourseFromListAction(int courseId, Context context, NavActions navigator, MutableState busyState) {
        this.courseId = courseId;
        this.context = context;
        this.navigator = navigator;
        this.busyState = busyState;
    }

    @Override
    public final Object invoke() {
        // Busy is cleared first on both branches, before any store, toast or navigation work.
        this.busyState.setValue(Boolean.FALSE);
        // An id of 0 or below means there is no linked course. Nothing is saved, and the screen
        // stays open.
        if (this.courseId > 0) {
            if (this.courseId > 0) {
                Set set = QuitCoursesStore.INSTANCE.loadQuitCourses();
                // Ids are stored as decimal strings, so 42 is added as "42". Adding an id that is
                // already present leaves the set's contents unchanged.
                set.add(String.valueOf(this.courseId));
                // The whole set is written back, so the saved contents are the loaded entries plus
                // this id.
                QuitCoursesStore.INSTANCE.saveQuitCourses(set);
            }
            // The screen is popped only on this success path.
            Toast.makeText(this.context, "已从我的课程列表移出,可在「已退出」里恢复", Toast.LENGTH_SHORT).show();
            this.navigator.getPop().invoke();
        } else {
            Toast.makeText(this.context, "该课时没有关联的课程,无法移出", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
