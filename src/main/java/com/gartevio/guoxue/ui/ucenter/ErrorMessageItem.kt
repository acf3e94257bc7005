/*
 * Shows the load error as a centred list item holding one line of text.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
internal fun LazyItemScope.ErrorMessageItem(errorMsg: String) {
    // It uses fixed 30.dp padding and 13.sp text instead of DensityScale, so unlike the other
    // items its size does not follow the design scale.
    Box(Modifier
        .fillMaxWidth()
        .padding(vertical = 30.dp), contentAlignment = Alignment.Center) {
        Text(errorMsg, fontSize = 13.sp, color = AppColors.TextSecondary)
    }
}
