/*
 * Holds fixed composable lambdas for the rule dialog's button labels and member-only title; object
 * properties are built once, so every use passes the same lambda instance.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object RuleDialogLambdas {
    /**
     * The RowScope receiver lets these be passed straight in as button content.
     */
    val resetLabel: @Composable RowScope.() -> Unit = {
        Text("重置")
    }

    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    val openMemberLabel: @Composable RowScope.() -> Unit = {
        Text("去开通")
    }

    val gotItLabel: @Composable RowScope.() -> Unit = {
        Text("知道了")
    }

    val memberOnlyTitle: @Composable () -> Unit = {
        Text("该规则为会员功能")
    }
}
