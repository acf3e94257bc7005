/*
 * Runs a back-navigation handler with stored NavActions and two mutable states. Kind 0 uses the
 * exam screen's handler, and any other kind uses the homework screen's. Both handlers receive the
 * same three values in the same order.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavPagerAction implements Function0 {
    public final MutableState $exam$1;
    public final int kind;
    public final NavActions $this_run;
    public final MutableState $unsavedList;

    /**
     * The kind is the last parameter but is stored first. Only 0 selects the exam handler.
     */
    public NavPagerAction(NavActions navActions, MutableState mutableState, MutableState mutableState2, int n) {
        this.kind = n;
        this.$this_run = navActions;
        this.$exam$1 = mutableState;
        this.$unsavedList = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ExamScreenKt.handleBack(this.$this_run, this.$exam$1, this.$unsavedList);
                return Unit.INSTANCE;
            default:
                HomeworkScreenKt.handleBack(this.$this_run, this.$exam$1, this.$unsavedList);
                return Unit.INSTANCE;
        }
    }
}
