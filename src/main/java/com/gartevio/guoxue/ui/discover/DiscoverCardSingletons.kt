/*
 * Holds one reusable composable for a corner badge. It places a small rounded box at the top-start
 * of the enclosing BoxScope and shows the "线下" label on a diagonal gradient fill. Being a single
 * object field, the lambda is created once and shared by every card that draws it.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.common.drawBehindGradient

object DiscoverCardSingletons {

    /**
     * Modifier order matters here: the outer padding offsets the badge from the corner, clip
     * rounds it before the gradient is drawn, and the inner horizontal padding spaces the text
     * from the badge edges.
     */
    val `lambda-1`: @Composable BoxScope.() -> Unit =
        {
            Box(
                modifier = Modifier.align(Alignment.TopStart).padding(5.dp).clip(RoundedCornerShape(4)).drawBehindGradient(135f, arrayOf(0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))).padding(horizontal = 5.dp),
            ) {
                Text(
                    text = "线下",
                    color = Color(0xFF4A3410),
                    fontSize = 8.sp,
                    fontWeight = FontWeight.j,
                )
            }
        }
}
