/*
 * Deferred call whose target is set by the constructor used. The QaThread constructor sets
 * selector 1 and routes to MyQaScreenKt.QaThreadItem. The string-only constructor sets selector 0
 * and routes to CourseDetailKt.TeacherInfo. In both cases d unboxes the second argument and
 * derives the flag through g_2.G once. It then passes the stored DensityScale, three stored values
 * and the T3.a_2 callback.
 */
package com.gartevio.guoxue.ui.course;

import com.gartevio.guoxue.data.QaPost;
import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.MyQaScreenKt;

public final class CourseDialogLambda implements T3.p_2 {
    /**
     * Holds a QaThread for selector 1 and a String for selector 0; $detail likewise holds either a
     * QaPost or a String.
     */
    public final Object $content$delegate;
    public final int classId;
    public final String $status$delegate;
    public final int $$changed;
    public final T3.a_2 $onClick;
    public final DensityScale $appTheme;
    public final Object $detail;

    public CourseDialogLambda(DensityScale densityScale, QaThread qaThread, String str, QaPost qaPost, T3.a_2 function0, int i) {
        this.classId = 1;
        this.$appTheme = densityScale;
        this.$content$delegate = qaThread;
        this.$status$delegate = str;
        this.$detail = qaPost;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // T3.p_2
    public final Object d(Object obj, Object obj2) {
        int i = this.classId;
        O.k_2 c = (O.k_2) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = A3.g_2.G(this.$$changed | 1);
        switch (i) {
            case 0:
                DensityScale densityScale = this.$appTheme;
                String str = this.$status$delegate;
                String str2 = (String) this.$content$delegate;
                // TeacherInfo receives $status$delegate, then $content$delegate, then $detail,
                // which the second constructor filled from avatarUrl, nickname and intro in that
                // order.
                CourseDetailKt.TeacherInfo(densityScale, str, str2, (String) this.$detail, this.$onClick, c, iUpdateChangedFlags);
                return G3.s_2.a;
            default:
                DensityScale densityScale2 = this.$appTheme;
                MyQaScreenKt.QaThreadItem(densityScale2, (QaThread) this.$content$delegate, this.$status$delegate, (QaPost) this.$detail, this.$onClick, c, iUpdateChangedFlags);
                return G3.s_2.a;
        }
    }

    public CourseDialogLambda(DensityScale appTheme, String avatarUrl, String nickname, String intro, T3.a_2 onDismiss, int i) {
        this.classId = 0;
        this.$appTheme = appTheme;
        this.$status$delegate = avatarUrl;
        this.$content$delegate = nickname;
        this.$detail = intro;
        this.$onClick = onDismiss;
        this.$$changed = i;
    }
}
