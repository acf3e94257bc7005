/*
 * Compose pieces for the first-launch privacy notice: a plain page-coloured backdrop and a centred
 * dialog card over a translucent scrim. The card shows a title, body text with two tappable links
 * for the user agreement and privacy policy, and two equal-width buttons. The dialog holds no
 * state; the caller's onAgree and onDecline callbacks decide what happens next.
 */
package com.gartevio.guoxue.ui.compliance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.net.NetworkConfig
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/** 隐私告知弹窗下方的整屏底色。 */
@Composable
fun PrivacyBackdrop() {
    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.Page)
    )
}

/** 首次启动的个人信息保护告知：同意后继续，不同意则退出。 */
@Composable
fun PrivacyNoticeDialog(onAgree: () -> Unit, onDecline: () -> Unit) {
    // One link style is shared by both links.
    val linkStyle = TextLinkStyles(SpanStyle(color = AppColors.Primary))
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0x661C1612)),
        contentAlignment = Alignment.Center,
    ) {
        // Padding placed before clip keeps a margin around the card on small screens, and widthIn
        // caps it at 420dp on wide ones.
        Column(
            Modifier
                .padding(28.dp)
                .widthIn(max = 420.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.Card)
                .padding(22.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(
                "个人信息保护指引",
                color = AppColors.Ink,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = GxSerifFamily,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            Text(
                buildAnnotatedString {
                    append("欢迎使用！我们依据法律法规收集、使用您的个人信息。请您在使用前仔细阅读")
                    // When tapped, LinkAnnotation.Url opens the address that NetworkConfig.url
                    // builds, using the platform URI handler.
                    withLink(LinkAnnotation.Url(NetworkConfig.url(WebUrls.LEGAL_AGREEMENT), linkStyle)) { append("《用户协议》") }
                    append("和")
                    withLink(LinkAnnotation.Url(NetworkConfig.url(WebUrls.LEGAL_PRIVACY), linkStyle)) { append("《隐私政策》") }
                    append("。点击“同意”即表示您已阅读并同意上述协议；我们会在您同意后才初始化第三方 SDK。")
                },
                color = AppColors.InkSoft,
                fontSize = 14.sp,
                lineHeight = 22.sp,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Both buttons take weight 1f, so they split the row evenly.
                PrivacyButton("不同意", AppColors.Surface, AppColors.TextSecondary, onDecline, Modifier.weight(1f))
                PrivacyButton("同意", AppColors.Primary, AppColors.Background, onAgree, Modifier.weight(1f))
            }
        }
    }
}

@Composable
private fun PrivacyButton(text: String, fill: Color, textColor: Color, onClick: () -> Unit, modifier: Modifier) {
    // A corner radius of 21dp is half the 42dp height, which gives pill-shaped ends. Clipping
    // before clickable keeps the ripple inside that shape.
    Box(
        modifier
            .height(42.dp)
            .clip(RoundedCornerShape(21.dp))
            .background(fill)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = textColor, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    }
}
