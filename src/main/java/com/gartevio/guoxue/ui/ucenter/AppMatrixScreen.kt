/*
 * Builds the app matrix page: a top bar with a back arrow and title, then a lazy list holding a
 * fixed header, the course entry card and the apps fetched once from AppVersionRepo. AppCard is
 * the shared row behind every card item, and its trailing badge or button follows from enabled and
 * onOpen. The fetch writes three remembered state values: items, loading and errorMsg. Each write
 * recomposes the list, so the spinner, error text and app cards appear or vanish to match.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import coil3.compose.AsyncImage
import com.gartevio.guoxue.data.AppRecommendItem
import com.gartevio.guoxue.data.AppVersionRepo
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 应用卡片：enabled 时显示“当前”标记，否则有 onOpen 时显示“下载”按钮；sub 为图标地址，为空时显示 title 字样。 */
@Composable
fun AppCard(
    theme: DensityScale,
    title: String,
    color: Color,
    sub: String?,
    name: String,
    desc: String,
    enabled: Boolean,
    onOpen: (() -> Unit)? = null
) {
    // Border colour tracks enabled: the current app gets a primary-coloured outline and the others
    // get the plain border. The same 14-unit corner radius is used for clip and border so their
    // edges line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(theme.scalePx(14)))
            .background(AppColors.Card)
            .border(1.dp, if (enabled) AppColors.Primary else AppColors.Border, RoundedCornerShape(theme.scalePx(14)))
            .padding(theme.scalePx(15)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon tile is a fixed 52-unit square filled with color, so the title letter appears
        // on that colour when there is no icon address.
        Box(
            modifier = Modifier
                .size(theme.scalePx(52))
                .clip(RoundedCornerShape(theme.scalePx(14)))
                .background(color),
            contentAlignment = Alignment.Center
        ) {
            if (sub != null) {
                // The image fills the tile and is cut to its rounded corners by the Box's clip.
                AsyncImage(model = sub, contentDescription = name, modifier = Modifier.fillMaxSize())
            } else {
                Text(title, fontSize = theme.scaleSp(24), color = Color.White, fontWeight = FontWeight.Black, fontFamily = GxSansFamily)
            }
        }
        Spacer(Modifier.width(theme.scalePx(14)))
        // weight(1f) gives the text column all remaining width, which keeps the badge or button
        // pinned to the right end. Long names and descriptions are cut to one line with an
        // ellipsis.
        Column(Modifier.weight(1f)) {
            Text(name, fontSize = theme.scaleSp(15), color = AppColors.Ink, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The spacer and description are added only for a non-blank desc. Fetched apps pass an
            // empty desc, so they show just the name with no extra gap.
            if (desc.isNotBlank()) {
                Spacer(Modifier.height(theme.scalePx(5)))
                Text(desc, fontSize = theme.scaleSp(11), color = AppColors.TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        Spacer(Modifier.width(theme.scalePx(8)))
        if (enabled) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(theme.scalePx(16)))
                    .border(1.dp, AppColors.Border, RoundedCornerShape(theme.scalePx(16)))
                    .padding(horizontal = theme.scalePx(16), vertical = theme.scalePx(6))
            ) {
                Text("当前", fontSize = theme.scaleSp(12), color = AppColors.TextSecondary)
            }
        } else if (onOpen != null) {
            // clickable sits after clip and before padding, so the ripple follows the rounded
            // shape and the touch area includes the padding.
            Box(
                Modifier
                    .clip(RoundedCornerShape(theme.scalePx(16)))
                    .background(AppColors.Primary)
                    .clickable(onClick = onOpen)
                    .padding(horizontal = theme.scalePx(16), vertical = theme.scalePx(7))
            ) {
                Text("下载", fontSize = theme.scaleSp(12), color = Color.White)
            }
        }
    }
}

@Composable
fun AppMatrixScreen(nav: NavActions) {
    val scale = rememberDesignScale()
    val context = LocalContext.current
    var items by remember { mutableStateOf<List<AppRecommendItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var errorMsg by remember { mutableStateOf<String?>(null) }

    // The Unit key runs the fetch once when the screen enters composition, and recomposition does
    // not rerun it.
    LaunchedEffect(Unit) {
        loading = true
        val res = AppVersionRepo.fetchAppVersion()
        if (res.isSuccess) {
            // A successful result with no data or no list leaves the list empty instead of
            // failing.
            items = res.data?.list ?: emptyList()
        } else {
            // A blank server message falls back to the generic load-failure text.
            errorMsg = res.message.ifBlank { "加载失败" }
        }
        // Loading is cleared on both paths, which removes the spinner item.
        loading = false
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Box(
            modifier = Modifier.fillMaxWidth().height(scale.scalePx(50)).background(AppColors.Card)
        ) {
        // The back arrow pops the navigation stack. Padding comes before clickable, so only the
        // glyph takes taps and its start inset does not.
        Text("‹", fontSize = scale.scaleSp(22), color = AppColors.Ink, modifier = Modifier.align(Alignment.CenterStart).padding(start = scale.scalePx(14)).clickable { nav.pop() })
        Text("明德 APP", fontSize = scale.scaleSp(16), color = AppColors.Ink, fontWeight = FontWeight.SemiBold, modifier = Modifier.align(Alignment.Center))
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = scale.scalePx(18), vertical = scale.scalePx(16)),
            verticalArrangement = Arrangement.spacedBy(scale.scalePx(12))
        ) {
            // ── 顶部说明 + 课程入口 ——
            item {
                HeaderItem(scale)
            }
            item {
                CourseEntryItem(scale)
            }
            // ── 其他 APP 清单 ——
            if (loading) {
                item {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
            }
            if (errorMsg != null) {
                item {
                    // errorMsg is a delegated state var and cannot be smart-cast, so !! is used.
                    // The enclosing check adds this item only when errorMsg is non-null.
                    ErrorMessageItem(errorMsg!!)
                }
            }
            // Cards carry no key, so two apps with the same name each get their own card.
            items(items) { app ->
                AppItemContent(app, scale, context)
            }
        }
    }
}
