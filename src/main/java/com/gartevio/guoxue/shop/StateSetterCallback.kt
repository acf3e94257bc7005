/*
 * Each branch is picked by idx and casts its argument unchecked, so a wrong type throws
 * ClassCastException. Most branches store the argument in the shared state holder; some derive the
 * stored value, persist it, or touch views. Branches 1 and 2 return their own result; every other
 * branch returns Unit.
 */
package com.gartevio.guoxue.shop

import android.graphics.Rect
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.ProjectTree
import com.gartevio.guoxue.ui.learn.CourseOverlayState
import com.gartevio.guoxue.ui.learn.NoOpCallback
import O.o0_2
import T3.l_2
import java.util.Calendar

/**
 * 按 idx 分派的回调：多数分支把参数写入 state。
 */
class StateSetterCallback(val idx: Int, val state: o0_2<Any?>) : l_2 {
    override fun invoke(it: Any?): Any? {
        when (idx) {
            0 -> { it as g0.c_2; state.value = false }
            // Reads the list held in state and takes the banner at the passed position; an index
            // outside the list throws.
            1 -> { val it0 = it as Int; return D.n0_2.d(((state.value as List<*>)[it0] as BannerItem).id, "l") }
            2 -> {
                it as O.O_2
                // Binds the overlay using the Boolean currently held in state.
                CourseOverlayState.bind(state.value as Boolean, StateValueCallback(3, state))
                return NoOpCallback()
            }
            3 -> {
                val it0: View = it as PlayerView
                // 直播状态下隐藏这些控件
                val vis = if ((state.value as String?) == "living") View.GONE else View.VISIBLE
                // Safe calls skip any of these views that the player layout does not contain.
                it0.findViewById<android.view.View>(2131165272)?.visibility = vis
                it0.findViewById<android.view.View>(2131165270)?.visibility = vis
                it0.findViewById<android.view.View>(2131165250)?.visibility = vis
            }
            4 -> { val it0 = it as ExoPlayer; state.value = it0 }
            5 -> { val it0 = it as BaziBirthValue; state.value = it0 }
            // Also hands the same list to BaziPrefs under the "tiankeDichong" marker.
            6 -> { val it0 = it as List<*>; state.value = it0; BaziPrefs.setMarkerPillars("tiankeDichong", it0) }
            7 -> { val it0 = it as Calendar; state.value = it0 }
            8 -> { val it0 = it as ProjectTree; state.value = it0 }
            9 -> { val it0 = it as Boolean; state.value = it0 }
            10-> {
                val it0 = it as x0.u_2
                // All four fields of the result go through the same conversion before the Rect is
                // built.
                val r = D.J0_2.i(it0)
                state.value = Rect(V3.a_2.b(r.a), V3.a_2.b(r.b), V3.a_2.b(r.c), V3.a_2.b(r.d))
            }
            11-> { val it0 = it as String; state.value = c4.q_2.F0(100, it0) }
            12-> { val it0 = it as Boolean; state.value = it0 }
            else -> { val it0 = it as String; state.value = it0 }
        }
        return Unit
    }
}
