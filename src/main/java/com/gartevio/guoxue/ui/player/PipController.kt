/*
 * Keeps at most one playback registration, plus two observable flags for picture-in-picture.
 * register bumps a generation counter and returns it as a token. unregister clears the entry only
 * when both the task id and the token still match, so a stale caller cannot remove a newer
 * registration. isAutoEnterAllowed delegates to the navigation visibility rules, using the stored
 * snapshot and a Learn destination for its task.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavVisibilityRules

/**
 * 画中画控制器：登记当前播放任务，供判断能否自动进入画中画，并保存画中画相关状态。
 */
object PipController {

    /**
     * 登记时的播放任务快照；[isPlaying] 在判断时才取值，反映当时的播放状态。
     */
    data class Registration(
        val taskId: Int,
        val mode: LayoutMode,
        val isTrial: Boolean,
        val hasWatermark: Boolean,
        val isPlaying: () -> Boolean,
        val generation: Int
    )

    private var registration: Registration? = null

    /** 登记代号，每次登记递增，用于注销时核对。 */
    private var generation: Int = 0

    /** 是否正处于画中画。 */
    val pipActiveState: MutableState<Boolean> = mutableStateOf(false)

    /** 是否允许自动进入画中画。 */
    val autoEnterEligibleState: MutableState<Boolean> = mutableStateOf(false)

    /** 按当前登记判断播放页是否可见；无登记时为 false。 */
    fun isAutoEnterAllowed(isTransient: Boolean): Boolean = registration?.let { r ->
        NavVisibilityRules.isPageLayerVisible(r.mode, NavDestination.Learn(r.taskId, 0), r.isPlaying(), isTransient, r.isTrial, r.hasWatermark)
    } ?: false

    fun setPipActive(v: Boolean) {
        pipActiveState.value = v
    }

    fun setAutoEnterEligible(v: Boolean) {
        autoEnterEligibleState.value = v
    }

    /**
     * Unlike unregister, this drops the entry without any check and also resets both flags to
     * false.
     */
    fun clearRegistration() {
        registration = null
        pipActiveState.value = false
        autoEnterEligibleState.value = false
    }

    /**
     * 登记当前播放任务（手机布局不登记），返回新的登记代号。
     */
    fun register(taskId: Int, mode: LayoutMode, isTrial: Boolean, hasWatermark: Boolean, isPlaying: () -> Boolean): Int {
        // The counter rises on every call, phone layouts included. After tokens 3 and then 4 for
        // the same task, unregister(task, 3) leaves the newer entry in place.
        generation++
        if (mode == LayoutMode.PHONE) {
            // A phone registration wipes any earlier entry, so isAutoEnterAllowed returns false
            // until a non-phone call registers again.
            registration = null
            return generation
        }
        registration = Registration(taskId, mode, isTrial, hasWatermark, isPlaying, generation)
        return generation
    }

    fun unregister(taskId: Int, generation: Int) {
        // With nothing registered, the call returns without effect.
        val r = registration ?: return
        if (r.taskId == taskId && r.generation == generation) {
            registration = null
        }
    }
}
