/*
 * Wraps one of three card renderers behind the two-argument d method. The first argument of d is
 * cast to O.k_2 and the second is ignored. The kind field picks the renderer and fixes what target
 * must hold: 0 expects a MingshiAssistant for TeacherCard, 1 a CourseDetail for CourseHeader, and
 * any other value a QaPost for UserInfoCard.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.ui.ucenter.UserCenterScreens;

public final class DiscoverActionLambda2 implements T3.p_2 {

    // Selects which composable this lambda renders.
    public final int kind;
    public final Object target;
    public final int flags;

    /**
     * Arguments arrive in the order flags, kind, target, unlike the field order. A target of the
     * wrong class for the chosen kind only fails, with ClassCastException, when d runs.
     */
    public DiscoverActionLambda2(int flags, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object d(java.lang.Object param1, java.lang.Object param2) {
        O.k_2 contentType = (O.k_2) param1;
        switch (kind) {
            case 0: {
                // Each branch passes A3.g_2.G of flags with its lowest bit forced on, so a stored
                // flags of 0 is sent as G(1).
                int i = A3.g_2.G(flags | 1);
                DiscoverCardsKt.TeacherCard((com.gartevio.guoxue.data.MingshiAssistant) target, contentType, i);
                return G3.s_2.a;
            }
            case 1: {
                int i = A3.g_2.G(flags | 1);
                BuyScreenKt.CourseHeader((com.gartevio.guoxue.data.CourseDetail) target, contentType, i);
                return G3.s_2.a;
            }
            default: {
                int i = A3.g_2.G(flags | 1);
                UserCenterScreens.UserInfoCard((com.gartevio.guoxue.data.QaPost) target, contentType, i);
                return G3.s_2.a;
            }
        }
    }
}
