/*
 * A composable content lambda that passes its captured density scale, room, navigation actions, fs
 * flag, scope and shelf callback on to LiveRoomBody.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LiveOpenRoom
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

internal class LiveRoomScaffold(
    private val d: DensityScale,
    private val r: LiveOpenRoom,
    private val nav: NavActions,
    private val fs: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onOpenShelf: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // The composer and flag arguments go unused; LiveRoomBody also receives the fixed final
        // value from h_2.
        LiveRoomBody(d, r, nav, fs, scope, onOpenShelf, androidx.compose.foundation.layout.h_2.c)
    }
}
