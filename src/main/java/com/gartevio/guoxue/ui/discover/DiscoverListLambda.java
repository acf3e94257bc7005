/*
 * Captures a list, an index, a callback and two further values, and when d is called forwards them
 * to one of three list renderers chosen by kind: 0 goes to CourseModeSelector, 1 to
 * ExamQuestionList and any other value to PaipanOptionList. What first and second hold depends on
 * the kind, and each branch casts them accordingly.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.List;

public final class DiscoverListLambda implements T3.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final List items;
    public final int index;
    public final T3.l_2 callback;
    public final int flags;
    /**
     * Always builds kind 2, where first and second are Strings.
     */
    public DiscoverListLambda(String first, String second, List items, int index, T3.l_2 callback, int flags) {
        kind = 2;
        this.first=first; this.second=second; this.items=items; this.index=index; this.callback=callback; this.flags=flags;
    }
    @Override public final Object d(Object composerObject, Object changedObject) { switch(kind){ case 0:{ O.k_2 composer=(O.k_2)composerObject; ((Integer)changedObject).intValue(); int changed=A3.g_2.G(flags|1); CourseListScreenPadKt.CourseModeSelector(items,(CourseMode)first,index,callback,(T3.l_2)second,composer,changed); return G3.s_2.a;} case 1:{ O.k_2 composer=(O.k_2)composerObject; ((Integer)changedObject).intValue(); int bit=1; int changed=A3.g_2.G(flags|bit); List items=this.items; T3.l_2 callback=this.callback; T3.a_2 dialog=(T3.a_2)second; com.gartevio.guoxue.ui.exam.ExamScreenKt.ExamQuestionList(items,(Y.s_2)first,index,callback,dialog,composer,changed); return G3.s_2.a;} default:{ O.k_2 composer=(O.k_2)composerObject; ((Integer)changedObject).intValue(); int changed=A3.g_2.G(flags|1); com.gartevio.guoxue.ui.paipan.PaipanComposables.PaipanOptionList((String)first,(String)second,items,index,callback,composer,changed); return G3.s_2.a;} } }

    /**
     * The caller picks kind. Kind 0 needs a CourseMode and a T3.l_2, kind 1 a Y.s_2 and a T3.a_2,
     * and any other kind two Strings; otherwise the casts in d throw ClassCastException.
     */
    public DiscoverListLambda(List items, Object first, int index, T3.l_2 callback, G3.c_2 second, int flags, int kind) {
        this.kind = kind;
        this.items=items; this.first=first; this.index=index; this.callback=callback; this.second=second; this.flags=flags;
    }
}
