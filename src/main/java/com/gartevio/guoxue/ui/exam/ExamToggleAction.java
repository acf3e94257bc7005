/*
 * No-argument action that reports a fixed boolean, captured when the action was built, to onToggle
 * each time a() runs. It never flips the value, so repeated calls send the same Boolean.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamToggleAction implements T3.a_2 {

    public final T3.l_2 onToggle;
    public final boolean checked;

    public ExamToggleAction(T3.l_2 onToggle, boolean checked) {
        this.onToggle = onToggle;
        this.checked = checked;
    }

    @Override
    public final java.lang.Object a() {
        Boolean data = Boolean.valueOf(checked);
        onToggle.invoke(data);
        return G3.s_2.a;
    }
}
