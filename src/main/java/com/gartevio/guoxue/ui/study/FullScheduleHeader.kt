/*
 * Draws one full-width row, 46dp tall, with centred text inside a lazy list, and a tap on it calls
 * nav.home(). The LazyItemScope it receives is not used, and the header holds no state apart from
 * the navigation it was given.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors

class FullScheduleHeader(
    private val nav: NavActions
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The clickable modifier sits on the Box, so a tap anywhere on the 46dp strip navigates,
        // not just a tap on the text.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .clickable { nav.home() },
            contentAlignment = Alignment.Center
        ) {
            // The label is a fixed string rather than a resource, drawn in the secondary text
            // colour at 12.5sp.
            Text(
                text = "看完整课表 ›",
                color = AppColors.TextSecondary,
                fontSize = 12.5.sp
            )
        }
    }
}
