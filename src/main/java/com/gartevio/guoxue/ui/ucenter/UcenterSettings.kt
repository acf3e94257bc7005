/*
 * Builds the settings-and-help screen from rows supplied by the caller: a back-button header, a
 * 1dp divider, then a scrolling column with the rows and an optional footer. SettingsScreen links
 * the header's back tap to nav.pop(), and SettingsItemView turns each SettingsItem into a rounded,
 * clickable line whose colours and press feedback follow its selected flag. The rows are composed
 * eagerly with forEach, not lazily, so every row is laid out at once.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.ui.common.pressFeedback
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/**
 * 设置列表。
 *
 * 输入：rows（label / selected / trailing / onTap）、nav、footerContent
 * 输出：标题栏 + 分隔线 + 可滚动的行 + footer
 *
 * @param nav 顶栏返回按钮由 [NavActions.pop] 触发
 * @param rows 每行数据（label 文字，selected 高亮，trailing 副文案）
 * @param footerContent 列表下方的额外内容
 */
@Composable
fun SettingsScreen(
    nav: NavActions,
    rows: List<SettingsItem>,
    footerContent: (@Composable () -> Unit)? = null,
) {
    // The header and divider sit outside the scrolling column, so they stay fixed while the rows
    // below scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background),
    ) {
        // 顶栏：返回 + 中文标题「设置与帮助」
        SettingsHeader(onBack = { nav.pop() })

        // 顶部分隔线
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.Line),
        )

        // verticalScroll measures its content with unbounded height, so the rows and footer can
        // grow past the screen and scroll. rememberScrollState keeps the scroll position across
        // recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // 行
            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // Rows appear in list order with 4dp between them; an empty list draws no rows,
                // but the footer still shows.
                rows.forEach { row ->
                    SettingsItemView(row)
                }
            }

            // footer（可空）
            footerContent?.invoke()
        }
    }
}

/**
 * 顶栏：返回键 + 标题「设置与帮助」。
 */
@Composable
fun SettingsHeader(onBack: () -> Unit) {
    // Only the "‹" glyph is clickable, not the whole bar, so the back tap target is the size of
    // that glyph.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 22.dp, top = 8.dp, end = 22.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 返回键
        Text("‹", modifier = Modifier.clickable(onClick = onBack), color = AppColors.Ink, fontSize = 22.sp)
        // Fixed 12dp gap between the back glyph and the title.
        Spacer(Modifier.size(12.dp))
        // 标题
        Text(
            "设置与帮助",
            color = AppColors.Ink,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = GxSerifFamily,
        )
    }
}

/**
 * 单行设置项。
 *
 * 输入：row（设置项数据）
 * 输出：可点击 Row；selected 时高亮。
 */
@Composable
fun SettingsItemView(row: SettingsItem) {
    // The same lambda stored on the row is handed to clickable, so a tap calls it directly and
    // adds nothing of its own.
    val onTap = row.onTap

    // clip comes before background and clickable, so both the selected highlight and the press
    // ripple follow the 12dp corners. Padding is last, so the whole 14dp inset is part of the tap
    // area. pressFeedback gets true only for rows that are not selected.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(if (row.selected) AppColors.PrimarySoft else Color.Unspecified)
            .pressFeedback(!row.selected)
            .clickable(onClick = onTap)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 左标签：selected 时用 Primary 色
        Text(
            row.label,
            modifier = Modifier.weight(1f),
            color = if (row.selected) AppColors.Primary else AppColors.Ink,
            fontSize = 14.sp,
            fontWeight = if (row.selected) FontWeight.Medium else FontWeight.Normal,
        )
        // trailing（可空）
        row.trailing?.let {
            // Shown whenever trailing is non-null, even when it is empty. The label's weight(1f)
            // takes the free width, which pushes this text and the arrow to the right edge.
            Text(it, modifier = Modifier.padding(end = 6.dp), color = AppColors.TextSecondary, fontSize = 12.5.sp)
        }
        // 右侧 › 箭头
        Text("›", color = (if (row.selected) AppColors.Primary else Color(0xFFC2B8A4)), fontSize = 16.sp)
    }
}
