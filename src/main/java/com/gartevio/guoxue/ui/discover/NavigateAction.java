/*
 * Implements Kotlin's Function0 in two modes fixed by the constructor: kind 0 navigates with the
 * stored NavActions, and kind 1 writes a number into a MutableIntState. target is stored as Object
 * and cast back in invoke. This works only because each constructor pairs its kind with the
 * matching type.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableIntState;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateAction implements Function0<Unit> {
    public final int kind;
    public final int index;
    public final Object target;

    /**
     * For kind 0, index becomes the argument of NavDestination.DiscoverPlay.
     */
    public NavigateAction(NavActions target, int index) {
        this.kind = 0;
        this.target = target;
        this.index = index;
    }

    /**
     * Kind 1 only writes index into the captured MutableIntState.
     */
    public NavigateAction(int index, MutableIntState target) {
        this.kind = 1;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                NavActions target = (NavActions) this.target;
                // getPop runs before getPush, so for index 3 the pop happens first and
                // DiscoverPlay(3) is pushed afterwards.
                target.getPop().invoke();
                target.getPush().invoke(new NavDestination.DiscoverPlay(this.index));
                return Unit.INSTANCE;
            }
            default: {
                MutableIntState target = (MutableIntState) this.target;
                target.setIntValue(this.index);
                return Unit.INSTANCE;
            }
        }
    }
}
