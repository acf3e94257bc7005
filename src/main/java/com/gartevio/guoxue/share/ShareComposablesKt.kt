/*
 * Renders the share UI in Compose. ShareSheetGate composes ShareSheet only while
 * ShareSheetState.visible is set. ShareSheet reads the target, title and thumbnail from
 * ShareSheetState, builds the link with the uid from AuthStorage, and hosts ShareSheetContent in a
 * modal bottom sheet. ShareHeader is a standalone row with a tinted round button and a caption.
 */
package com.gartevio.guoxue.share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/**
 * Sizes go through the design scale from rememberDesignScale, so the 52-unit circle grows or
 * shrinks with the screen. The circle background is the given color at 12% opacity, while the
 * title text uses that color at full strength.
 */
@Composable
fun ShareHeader(
    color: Color,
    onClick: () -> Unit,
    title: String,
    subtitle: String,
) {
    val s = rememberDesignScale()
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 圆形可点击图标，中间显示标题文字
        Box(
            modifier = Modifier
                .size(s.scalePx(52))
                .clip(CircleShape)
                .background(color.copy(alpha = 0.12f))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                title,
                color = color,
                fontSize = s.scaleSp(20),
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.width(s.scalePx(8)))
        Text(
            subtitle,
            fontSize = s.scaleSp(11.5),
            color = AppColors.InkSoft,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareSheet() {
    val s = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // When no target is set, nothing is composed, even though the gate let this function run.
    ShareSheetState.target?.let { target ->
        val title = ShareSheetState.title
        val thumbUrl = ShareSheetState.thumbUrl

        val shareUrl = ShareLinks.buildShareUrl(target, AuthStorage.getUid())
        // For title "X", the description is "X · 中观国学", then a line break, then the same link as
        // shareUrl.
        val shareDesc = "${title} · 中观国学\n${ShareLinks.buildShareUrl(target, AuthStorage.getUid())}"

        // Dismissing only clears the visible flag, and ShareSheetGate then skips this function
        // whenever it next recomposes.
        ModalBottomSheet(
            onDismissRequest = { ShareSheetState.visible = false },
            sheetState = sheetState,
            containerColor = AppColors.Card,
        ) {
            ShareSheetContent(s, scope, context, title, shareUrl, thumbUrl, shareDesc)
        }
    }
}

@Composable
fun ShareSheetGate() {
    if (!ShareSheetState.visible) return
    ShareSheet()
}
