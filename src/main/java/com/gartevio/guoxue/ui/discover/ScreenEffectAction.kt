/*
 * Packs six callbacks into one single-argument function: status-bar styling, chat submission, a
 * call on target, help-topic navigation, an int state update and a toast. kind picks the branch
 * and invoke casts target and arg to that branch's types, so a mismatched pair throws
 * ClassCastException when called. Kind 0 returns a FourPillars; the others return Unit.
 */
package com.gartevio.guoxue.ui.discover

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.core.view.WindowInsetsControllerCompat
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.paipan.AgeModeConfig

/** Shared single-argument callback; [kind] selects the action and [target] is what it acts on. */
class ScreenEffectAction(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Switches to a dark status bar with light icons and hands the previous values on.
                val view = target as View
                // A window exists only when the view's context is itself an Activity; otherwise
                // window and controller are null, the writes are skipped and the result holds
                // nulls.
                val window = (view.context as? Activity)?.window
                val insetsController = if (window != null) WindowInsetsControllerCompat(window, view) else null
                // Read before the writes below, so the result carries the values from before this
                // call.
                val previousStatusBarColor = window?.statusBarColor
                val previousAppearance = insetsController?.isAppearanceLightStatusBars
                window?.statusBarColor = Color.parseColor("#34291F")
                insetsController?.isAppearanceLightStatusBars = false
                return FourPillars(previousStatusBarColor, previousAppearance, window, insetsController)
            }
            1 -> {
                (target as LiveChatClient).submit(arg as String)
                return Unit
            }
            2 -> {
                (target as f0.j_2).o(false)
                return Unit
            }
            3 -> {
                val row = arg as AgeModeConfig.SettingRow
                val topic = row.helpTopic
                // Rows without a help topic do nothing.
                if (topic != null) {
                    val navigate = (target as NavActions).navigate
                    // The when maps every HelpTopic value, so adding a topic fails to compile
                    // until it gets a destination here.
                    val destination = when (topic) {
                        AgeModeConfig.HelpTopic.SHENSHA -> NavDestination.Shensha
                        AgeModeConfig.HelpTopic.RELATIONS -> NavDestination.Relations
                        AgeModeConfig.HelpTopic.ZISHI -> NavDestination.Zishi
                        AgeModeConfig.HelpTopic.TRUE_SOLAR -> NavDestination.TrueSolar
                        AgeModeConfig.HelpTopic.CANGGAN -> NavDestination.Canggan
                        AgeModeConfig.HelpTopic.RENYUAN -> NavDestination.Renyuan
                        AgeModeConfig.HelpTopic.PALACE -> NavDestination.Palace
                        AgeModeConfig.HelpTopic.JIAOYUN -> NavDestination.Jiaoyun
                        AgeModeConfig.HelpTopic.AGE_MODE -> NavDestination.AgeMode
                    }
                    navigate(destination)
                }
                return Unit
            }
            4 -> {
                (target as MutableIntState).intValue = arg as Int
                return Unit
            }
            else -> {
                // Any kind outside 0 to 4 shows arg as a short toast, using target as the context.
                Toast.makeText(target as Context, arg as String, Toast.LENGTH_SHORT).show()
                return Unit
            }
        }
    }
}
