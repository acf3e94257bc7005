package com.gartevio.guoxue.ui.order

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.ui.theme.AppColors

/** 兑换码输入框。 */
internal fun RedeemCodeFieldContent(
    redeemCodeDelegate: MutableState<String>,
): @Composable () -> Unit = {
    TextField(
        value = redeemCodeDelegate.value,
        onValueChange = { redeemCodeDelegate.value = it },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("兑换码") },
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = AppColors.Primary,
            unfocusedIndicatorColor = AppColors.Border,
        ),
    )
}
