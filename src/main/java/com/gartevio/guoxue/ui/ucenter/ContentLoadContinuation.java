/*
 * Restarts WrongQuestionsScreenKt.WrongBookScreen with the navigator, both lists, the enabled
 * flag, the MistakeCategory, the two callbacks and the title captured at construction. The
 * composer comes from the first argument. The changed value passed on is derived only from the
 * stored flags, never from the second argument.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLoadContinuation implements Function2 {
    public final NavActions navigator;
    public final List list;
    public final List secondList;
    public final boolean enabled;
    public final MistakeCategory options;
    public final Function1 onFirst;
    public final String title;
    public final Function1 onSecond;
    public final int flags;

    public ContentLoadContinuation(NavActions navigator, List list, List secondList, boolean enabled,
            MistakeCategory options, Function1 onFirst, String title, Function1 onSecond, int flags) {
        this.navigator = navigator;
        this.list = list;
        this.secondList = secondList;
        this.enabled = enabled;
        this.options = options;
        this.onFirst = onFirst;
        this.title = title;
        this.onSecond = onSecond;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 before updateChangedFlags marks the call as forced, the usual Compose
        // restart pattern, so stored flags of 6 become 7.
        int forcedFlags = this.flags | 1;
        int changed = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        // The arguments must stay in WrongBookScreen's parameter order, since several neighbours
        // share a type: two Lists and two Function1 callbacks could be swapped without a compile
        // error.
        WrongQuestionsScreenKt.WrongBookScreen(this.navigator, this.list, this.secondList, this.enabled,
                this.options, this.onFirst, this.title, this.onSecond, composer, changed);
        return Unit.INSTANCE;
    }
}
