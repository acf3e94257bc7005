package com.gartevio.guoxue.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.nav.NavActions

/** Hands a tapped live item, together with the captured screen state, to [openLive]. */
class LiveItemClickLambda(
    private val screenState: MutableState<Boolean>,
    private val liveState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val context: Context,
    private val navActions: NavActions,
    private val guard: j4.c_2,
) : (HomeLive) -> Unit {
    override fun invoke(live: HomeLive) {
        // Passes the captured states, context, navActions and guard with the tapped item, adding
        // no logic of its own.
        openLive(screenState, liveState, pendingState, context, live, navActions, guard)
    }
}
