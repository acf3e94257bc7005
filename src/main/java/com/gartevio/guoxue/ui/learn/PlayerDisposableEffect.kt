/*
 * On entering composition, registers the task with PipController, passing the trial flag, whether
 * the task has a type and a reset callback over stateHolder. The returned dispose result holds the
 * task id and whatever register returned, so disposal acts on that same registration.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.shop.ShopStateReset
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.player.PipController

internal class PlayerDisposableEffect(
    private val taskId: Int,
    private val navigation: LayoutMode,
    private val task: TaskContent,
    private val stateHolder: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val r = task.isTrial
        val z = task.type != null
        val i_ = ShopStateReset(9, stateHolder)
        val e = PipController.register(taskId, navigation, r, z, i_)
        return ReleaseTaskOnDispose(taskId, e)
    }
}
