/*
 * Picks one of two callbacks when invoked: with show set it passes item to onShow, otherwise it
 * runs elseAction only if runElse is set.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalAction implements Function0<Unit> {
    public final boolean show;
    public final Function0<Unit> elseAction;
    public final boolean runElse;
    public final Function1<AgeModeConfig.RuleItem, Unit> onShow;
    public final AgeModeConfig.RuleItem item;

    /**
     * In this parameter order, runElse comes before elseAction, unlike the order of the fields.
     */
    public ConditionalAction(boolean show, boolean runElse, Function0<Unit> elseAction, Function1<AgeModeConfig.RuleItem, Unit> onShow, AgeModeConfig.RuleItem item) {
        this.show = show;
        this.runElse = runElse;
        this.elseAction = elseAction;
        this.onShow = onShow;
        this.item = item;
    }

    @Override
    public Unit invoke() {
        // When show and runElse are both false, invoke does nothing and still returns Unit.
        if (!this.show) {
            if (this.runElse) {
                this.elseAction.invoke();
            }
        } else {
            this.onShow.invoke(this.item);
        }
        return Unit.INSTANCE;
    }
}
