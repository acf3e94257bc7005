/*
 * Holds a scope and seven O.o0_2 values that a forwards, unchanged and in field order, into a new
 * task each time it runs.
 */
package com.gartevio.guoxue.ui.discover;

public final class DiscoverRecommendTask implements T3.a_2 {
    public final e4.C_2 scope;
    public final O.o0_2 first;
    public final O.o0_2 second;
    public final O.o0_2 third;
    public final O.o0_2 fourth;
    public final O.o0_2 fifth;
    public final O.o0_2 sixth;
    public final O.o0_2 seventh;

    public DiscoverRecommendTask(e4.C_2 scope, O.o0_2 first, O.o0_2 second, O.o0_2 third, O.o0_2 fourth, O.o0_2 fifth, O.o0_2 sixth, O.o0_2 seventh) {
        this.scope = scope;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    // Launches a reload of the "recommend" list in the given scope.
    @Override
    public final Object a() {
        // The seven values follow the fixed key in field order, with null as the last argument.
        // Reordering them here changes which value the coroutine receives in each slot.
        CourseReloadCoroutine reloadTask = new CourseReloadCoroutine("recommend", this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, null);
        e4.e_2.b(scope, null, null, reloadTask, 3);
        return G3.s_2.a;
    }
}
