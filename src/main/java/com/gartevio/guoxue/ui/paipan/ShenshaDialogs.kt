/*
 * Keeps each dialog label and message as a shared composable lambda, so dialog code passes them as
 * slot content.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text contents of the buttons and messages in the shensha settings dialogs.
 */
internal object ShenshaDialogs {

    /**
     * Button lambdas carry a RowScope receiver to fit button content slots; the message lambdas
     * take none.
     */
    val resetButton: @Composable RowScope.() -> Unit = {
        Text("重置")
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    val resetDeityDialogText: @Composable () -> Unit = {
        Text("重置神煞设定")
    }

    /**
     * States that reset only shows every shensha again, leaving fold state and other settings as
     * they are.
     */
    val restoreAllDeitiesText: @Composable () -> Unit = {
        Text("全部神煞恢复为显示。折叠状态与其他设置不受影响。")
    }

    val knowButton: @Composable RowScope.() -> Unit = {
        Text("知道了")
    }

    val keepOneItemText: @Composable () -> Unit = {
        Text("至少保留一项")
    }
}
