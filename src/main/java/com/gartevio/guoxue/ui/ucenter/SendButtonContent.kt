/*
 * Renders the submit button's label, which changes to the in-progress text while sending. The
 * label uses the primary colour when the form is ready and the weak colour otherwise.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.gartevio.guoxue.ui.theme.AppColors

/** 提交按钮内容:区分「提交中…」 */
@Composable
private fun RowScope.SendButtonContent(ready: Boolean, sending: State<Boolean>) {
    Text(
        text = if (sending.value) "提交中…" else "提交",
        color = if (ready) AppColors.Primary else AppColors.TextWeak,
    )
}
