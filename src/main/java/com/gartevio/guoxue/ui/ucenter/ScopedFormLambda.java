/*
 * Captures the arguments for one ProfileScreens.ProfileScreen call and replays them each time d()
 * runs. The first d() argument is cast to the composer type, and the second is cast to Integer and
 * ignored. The stored change value has its low bit set and goes through A3.g_2.G before being
 * passed as the first argument.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.data.UserInfo;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class ScopedFormLambda implements T3.p_2 {
    public final NavActions $repository;
    public final UserInfo $userRepository;
    public final boolean $enableFontScale;
    public final T3.a_2 $onLatestCourse;
    public final T3.a_2 $onOpenLatestNote;
    public final T3.a_2 $onOpenLatestThread;
    public final int $$changed;

    /**
     * The constructor order matches the ProfileScreen argument order exactly, except that the
     * composer is inserted second in the call.
     */
    public ScopedFormLambda(int i, T3.a_2 function0, T3.a_2 function02, T3.a_2 function03, UserInfo userInfo, NavActions navActions, boolean z) {
        this.$repository = navActions;
        this.$userRepository = userInfo;
        this.$enableFontScale = z;
        this.$onLatestCourse = function0;
        this.$onOpenLatestNote = function02;
        this.$onOpenLatestThread = function03;
        this.$$changed = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        ProfileScreens.ProfileScreen(A3.g_2.G(this.$$changed | 1), composer, this.$onLatestCourse, this.$onOpenLatestNote, this.$onOpenLatestThread, this.$userRepository, this.$repository, this.$enableFontScale);
        return G3.s_2.a;
    }
}
