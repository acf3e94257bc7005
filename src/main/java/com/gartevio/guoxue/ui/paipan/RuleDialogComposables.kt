/*
 * Holds fixed composable lambdas for a reset dialog: "Reset" and "Cancel" labels, and a note that
 * only this screen's switches return to defaults.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RuleDialogComposables {
    internal val lambda1: @Composable RowScope.() -> Unit =
        @Composable {
            Text("重置")
        }

    internal val lambda2: @Composable RowScope.() -> Unit =
        @Composable {
            Text("取消")
        }

    internal val lambda3: @Composable () -> Unit =
        @Composable {
            Text("这一屏的开关会全部回到默认值,另一屏与其他设置不受影响。")
        }
}
