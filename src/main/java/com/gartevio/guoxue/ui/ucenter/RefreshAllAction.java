/*
 * Captures a scope and nine state holders and forwards them to MyQaScreenKt.loadMoreThreads
 * whenever a() runs, then returns G3.s_2.a. The mode given at construction picks a switch branch,
 * but both branches make the same call with the same arguments in the same order, so the result
 * does not depend on the mode.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class RefreshAllAction implements T3.a_2 {
    public final int $mode;
    public final e4.C_2 $scope;
    public final O.o0_2 $units$delegate;
    /**
     * One of five fields typed O.l0_2 rather than O.o0_2; the constructor alternates between the
     * two holder types, so each slot at a call site must get a holder of the matching type.
     */
    public final O.l0_2 $data$delegate;
    public final O.o0_2 $visibleUnanswered$delegate;
    public final O.l0_2 $selected$delegate;
    public final O.o0_2 $unanswered$delegate;
    public final O.l0_2 $answeredCount$delegate;
    public final O.l0_2 $askTab$delegate;
    public final O.l0_2 $initialProcessed$delegate;
    public final O.o0_2 $showPickCourseModal$delegate;

    /**
     * The scope comes first and the mode last. The holders in between are stored in exactly the
     * order in which a() later passes them to loadMoreThreads.
     */
    public RefreshAllAction(e4.C_2 coroutineScope, O.o0_2 mutableState, O.l0_2 mutableIntState, O.o0_2 mutableState2, O.l0_2 mutableIntState2, O.o0_2 mutableState3, O.l0_2 mutableIntState3, O.l0_2 mutableIntState4, O.l0_2 mutableIntState5, O.o0_2 mutableState4, int i) {
        this.$mode = i;
        this.$scope = coroutineScope;
        this.$units$delegate = mutableState;
        this.$data$delegate = mutableIntState;
        this.$visibleUnanswered$delegate = mutableState2;
        this.$selected$delegate = mutableIntState2;
        this.$unanswered$delegate = mutableState3;
        this.$answeredCount$delegate = mutableIntState3;
        this.$askTab$delegate = mutableIntState4;
        this.$initialProcessed$delegate = mutableIntState5;
        this.$showPickCourseModal$delegate = mutableState4;
    }

    @Override
    public final Object a() {
        switch (this.$mode) {
            case 0:
                MyQaScreenKt.loadMoreThreads(this.$scope, this.$units$delegate, this.$data$delegate, this.$visibleUnanswered$delegate, this.$selected$delegate, this.$unanswered$delegate, this.$answeredCount$delegate, this.$askTab$delegate, this.$initialProcessed$delegate, this.$showPickCourseModal$delegate);
                return G3.s_2.a;
            default:
                MyQaScreenKt.loadMoreThreads(this.$scope, this.$units$delegate, this.$data$delegate, this.$visibleUnanswered$delegate, this.$selected$delegate, this.$unanswered$delegate, this.$answeredCount$delegate, this.$askTab$delegate, this.$initialProcessed$delegate, this.$showPickCourseModal$delegate);
                return G3.s_2.a;
        }
    }
}
