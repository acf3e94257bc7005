/*
 * Two-argument function that, given a Composer, calls LessonDetailKt.ExerciseList with a
 * LearnTab2, a select callback, a catalog, three ints, a done callback, a navigator and an
 * ExerciseListState. It adds a value derived from flags and returns Unit.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;

import com.gartevio.guoxue.data.CourseCatalog;
import com.gartevio.guoxue.ui.nav.NavActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LearnSearchInvoker implements Function2 {
    public final LearnTab2 controller;
    public final Function1 onSelect;
    public final CourseCatalog repo;
    public final int first;
    public final int second;
    /**
     * first, second and third are passed to ExerciseList in this order, between the catalog and
     * onDone.
     */
    public final int third;
    public final Function1 onDone;
    public final NavActions navigator;
    public final ExerciseListState state;
    public final int flags;

    public LearnSearchInvoker(LearnTab2 controller, Function1 onSelect, CourseCatalog repo, int first, int second, int third, Function1 onDone, NavActions navigator, ExerciseListState state, int flags) {
        this.controller = controller;
        this.onSelect = onSelect;
        this.repo = repo;
        this.first = first;
        this.second = second;
        this.third = third;
        this.onDone = onDone;
        this.navigator = navigator;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit of flags is set before A3.g_2.G. For example, 6 becomes 7.
        int $changed = A3.g_2.G(this.flags | 1);
        NavActions navActions = this.navigator;
        ExerciseListState listState = this.state;
        // navigator and state are read into locals, but they are passed in the same positions as
        // the fields, directly before the Composer.
        LessonDetailKt.ExerciseList(this.controller, this.onSelect, this.repo, this.first, this.second, this.third, this.onDone, navActions, listState, p0, $changed);
        return Unit.INSTANCE;
    }
}
