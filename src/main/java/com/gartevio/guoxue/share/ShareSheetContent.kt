/*
 * Lays out the share bottom sheet body: a heading, a row of share targets and a cancel line. Sizes
 * go through the DensityScale. Each target closes the sheet by clearing ShareSheetState.visible
 * after it acts. WeChat targets call the suspend sendWxShare inside the caller-supplied scope.
 * Copy-link uses only the link, while the system chooser sends finalText.
 */
package com.gartevio.guoxue.share

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.wechat.WeChatApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 分享弹层（ModalBottomSheet）内容 —— 微信 / 朋友圈 / 复制链接 / 更多 / 取消。
 */
@Composable
internal fun ColumnScope.ShareSheetContent(
    s: DensityScale,
    scope: CoroutineScope,
    context: Context,
    title: String,
    link: String,
    thumbUrl: String,
    finalText: String,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = s.scalePx(20)).navigationBarsPadding()) {
        Text("分享到", color = AppColors.Ink, fontSize = s.scaleSp(15), fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(s.scalePx(18)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The two WeChat entries appear only when WeChatApi.isWeChatReady is true; otherwise
            // the row holds only copy-link and more.
            if (WeChatApi.isWeChatReady) {
                ShareHeader(
                    Color(0xFF07C160),
                    { scope.launch { sendWxShare(context, false, title, link, thumbUrl, finalText) } },
                    "微",
                    "微信",
                )
                ShareHeader(
                    Color(0xFF07C160),
                    { scope.launch { sendWxShare(context, true, title, link, thumbUrl, finalText) } },
                    "圈",
                    "朋友圈",
                )
            }
            // The ShareAction instance itself is the click handler; it captures context and link
            // when composed.
            ShareHeader(AppColors.Gold, ShareAction(context, link), "链", "复制链接")
            ShareHeader(
                AppColors.TextSecondary,
                {
                    // 交给系统分享面板
                    val send = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, finalText)
                    }
                    // createChooser always shows the picker, even when a default text handler
                    // exists.
                    context.startActivity(Intent.createChooser(send, "分享"))
                    // This resets only visible; title, target and thumbUrl stay in ShareSheetState
                    // until the next show call.
                    ShareSheetState.visible = false
                },
                "…",
                "更多",
            )
        }
        Spacer(modifier = Modifier.height(s.scalePx(24)))
        Text(
            text = "取消", modifier = Modifier.fillMaxWidth().clickable { ShareSheetState.visible = false }
                .padding(vertical = s.scalePx(12)), color = AppColors.TextSecondary, fontSize = s.scaleSp(14),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(s.scalePx(8)))
    }
}
