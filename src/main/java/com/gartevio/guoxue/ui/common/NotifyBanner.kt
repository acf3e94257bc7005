/*
 * Shows a slide-down notification card. A keyed coroutine starts a 3-second timer whenever the
 * state changes. AnimatedVisibility slides the card in from above when a state arrives and out
 * again when the state becomes null. A remembered copy of the last non-null state supplies the
 * card's text, so the exit animation still has content after the caller clears the state.
 */
package com.gartevio.guoxue.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.NotifyBannerState
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.delay

/**
 * 通知横幅。`state` 非空时显示，3 秒后自动调用 `onDismiss`；点击时调用 `onClick`。
 */
@Composable
fun NotifyBanner(
    state: NotifyBannerState?,
    onClick: (NotifyBannerState) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on state, so a new notification cancels the running timer and restarts the full 3
    // seconds; a null state starts no timer.
    LaunchedEffect(state) {
        if (state != null) {
            delay(3000)
            // The banner never hides itself; it only slides out once the state passed in becomes
            // null.
            onDismiss()
        }
    }

    // Keeps the last shown state so the card still has content while the exit animation runs.
    val lastState = remember { mutableStateOf(state) }
    // Written during composition, so the card already shows the new content on the frame it
    // becomes visible.
    if (state != null) lastState.value = state

    // The offset lambdas use the full card height, so the card enters from above the top edge and
    // leaves past it.
    AnimatedVisibility(
        visible = state != null,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = slideOutVertically(targetOffsetY = { -it })
    ) {
        // Null only if no non-null state has ever arrived, and in that case the card is not
        // visible either.
        lastState.value?.let {
            // The first padding sits outside the clip and acts as a margin. The second comes after
            // clickable, so the whole tinted card responds to taps.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF7A2018))
                    .clickable { onClick(it) }
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(it.title, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    // The body is limited to one line with an ellipsis, so the card stays two
                    // lines tall.
                    Text(
                        it.body,
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
