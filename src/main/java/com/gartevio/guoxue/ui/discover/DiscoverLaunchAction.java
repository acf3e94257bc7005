/*
 * Wraps a scope, a content lambda and a state holder so that a no-argument call to a can hand a
 * suspend block to e4.e_2.b together with that scope.
 */
package com.gartevio.guoxue.ui.discover;

// Launches a refresh coroutine in the given scope; kind selects which one
public final class DiscoverLaunchAction implements T3.a_2 {

    /**
     * Unlike in the composable binders, kind here is a plain constructor argument: 0 selects
     * FreeChannelRefreshSuspend and every other value selects PullRefreshFlagSuspendLambda.
     */
    public final int kind;
    public final j4.c_2 scope;
    public final T3.l_2 content;
    public final O.o0_2 state;

    public DiscoverLaunchAction(j4.c_2 scope, T3.l_2 content, O.o0_2 state, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                O.o0_2 state = this.state;
                T3.l_2 action = this.content;
                // A new block is built on each call from the current content, the state and a null
                // third argument, so no block instance is shared between calls.
                DiscoverScreenKt2.FreeChannelRefreshSuspend discoverScreenKt1 = new DiscoverScreenKt2.FreeChannelRefreshSuspend(action, state, null);
                e4.e_2.b(this.scope, null, null, discoverScreenKt1, 3);
                return G3.s_2.a;
            }
            default: {
                O.o0_2 state = this.state;
                T3.l_2 action = this.content;
                PullRefreshKt.PullRefreshFlagSuspendLambda pullRefreshFlagSuspendLambda = new PullRefreshKt
                        .PullRefreshFlagSuspendLambda(action, state, null);
                e4.e_2.b(this.scope, null, null, pullRefreshFlagSuspendLambda, 3);
                return G3.s_2.a;
            }
        }
    }
}
