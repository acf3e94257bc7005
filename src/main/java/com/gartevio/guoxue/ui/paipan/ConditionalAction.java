package com.gartevio.guoxue.ui.paipan;

public final class ConditionalAction implements T3.a_2 {
    public final boolean show;
    public final T3.a_2 elseAction;
    public final boolean runElse;
    public final T3.l_2 onShow;
    public final RuleSection.RuleItem item;

    public ConditionalAction(boolean show, boolean runElse, T3.a_2 elseAction, T3.l_2 onShow, RuleSection.RuleItem item) {
        this.show = show;
        this.runElse = runElse;
        this.elseAction = elseAction;
        this.onShow = onShow;
        this.item = item;
    }

    @Override
    public Object a() {
        if (!this.show) {
            if (this.runElse) {
                this.elseAction.a();
            }
        } else {
            this.onShow.invoke(this.item);
        }
        return G3.s_2.a;
    }
}
