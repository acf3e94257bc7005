package com.gartevio.guoxue.ui.paipan

import A0.o1_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.BaziContent
import com.gartevio.guoxue.data.BaziNoteEvent
import com.gartevio.guoxue.data.BaziParams
import com.gartevio.guoxue.data.LuckLevels
import com.gartevio.guoxue.data.NameFormatter
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.BodyFontFamily
import com.gartevio.guoxue.ui.theme.HeadingFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// 单条记录行：左侧时间轴圆点 + 序号 + 干支 + 标记 + 删除 + 备注输入框
@Composable
fun RecordRow(
    record: BaziNoteEvent,
    isLast: Boolean,
    onNoteChange: (String) -> Unit,
    onDelete: () -> Unit,
) {
    val s = rememberDesignScale()
    // Converted to pixels once and used as both dash and gap length, so dashes and gaps are always
    // equal, 3 design dp each.
    val dashPx = with(LocalDensity.current) { s.dp(3).toPx() }
    // IntrinsicSize.Min gives the row a finite height taken from its tallest child, the text
    // column. This lets the timeline column's fillMaxHeight and the dashed line's weight stretch
    // to match that height.
    Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        // 左侧时间轴：圆点 + 连接虚线
        Column(Modifier.width(s.dp(22)).fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                Modifier.padding(top = s.dp(5)).size(s.dp(13)).clip(CircleShape).background(Color(0xFFF6E8CC)),
                contentAlignment = Alignment.Center,
            ) {
                // A 9 dp dot inside a 13 dp circle leaves a 2 dp ring of the lighter colour.
                Box(Modifier.size(s.dp(9)).clip(CircleShape).background(AppColors.Primary))
            }
            // 最后一条记录不画连接虚线
            if (!isLast) {
                Box(
                    Modifier.padding(vertical = s.dp(3)).width(1.dp).weight(1f).drawBehind {
                        drawLine(
                            color = AppColors.Border,
                            start = Offset(size.width / 2, 0f),
                            end = Offset(size.width / 2, size.height),
                            strokeWidth = size.width,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, dashPx)),
                        )
                    }
                )
            }
        }
        Column(
            Modifier.weight(1f).padding(start = s.dp(10), bottom = s.dp(16)),
            verticalArrangement = Arrangement.spacedBy(s.dp(7)),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(s.dp(8)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(record.id.toString(), color = AppColors.Ink, fontSize = s.sp(15.5f), fontWeight = FontWeight.Bold, fontFamily = HeadingFontFamily)
                Text(record.ganzhi, color = AppColors.Ink, fontSize = s.sp(15.5f), fontWeight = FontWeight.Bold, fontFamily = HeadingFontFamily)
                Text("【${record.mark}】", color = Color(LuckLevels.getColor(record.mark)), fontSize = s.sp(14f), fontFamily = BodyFontFamily)
                Spacer(Modifier.weight(1f))
                // Only the 15 dp icon area responds to taps.
                Icon(Icons.Outlined.Delete, "删除", Modifier.size(s.dp(15)).clickable(onClick = onDelete), tint = PaipanColors.primaryGold)
            }
            NoteTextField(record.note, "请输入", 13.5f, s.dp(20), onNoteChange)
        }
    }
}

// 排盘表头：姓名 + 四柱干支 + 农历说明
@Composable
fun ChartHeader(chart: BaziContent, params: BaziParams) {
    val s = rememberDesignScale()
    Column(
        Modifier.fillMaxWidth()
            .background(Brush.linearGradient(listOf(Color(0xFF2C2823), AppColors.Border)))
            .padding(s.dp(16)),
        verticalArrangement = Arrangement.spacedBy(s.dp(9)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(s.dp(16))) {
            // 姓名，未设置时按性别显示乾造/坤造
            val displayName = chart.name ?: if (params.isMale) "乾造" else "坤造"
            Text(displayName, Modifier.padding(top = s.dp(5)), color = AppColors.Primary, fontSize = s.sp(13f), fontFamily = HeadingFontFamily)
            // 四柱干支：每柱天干在上、地支在下
            val pillars = o1_2.z(chart)
            pillars.forEachIndexed { idx, (gan, zhi) ->
                val isLast = idx == pillars.lastIndex
                val g = NameFormatter.format(gan, params.isArchive && isLast)
                val z = NameFormatter.format(zhi, params.isArchive && isLast)
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(g, color = AppColors.PrimarySoft, fontSize = s.sp(22f), fontWeight = FontWeight.Bold, fontFamily = HeadingFontFamily)
                    Text(z, color = AppColors.PrimarySoft, fontSize = s.sp(22f), fontWeight = FontWeight.Bold, fontFamily = HeadingFontFamily)
                }
            }
        }
        // 农历信息
        val nongliText = chart.nongli.mapNotNull { it.name }.joinToString(" · ")
        Text(
            nongliText,
            color = Color.Gray.copy(alpha = 0.45f),
            fontSize = s.sp(10.5f),
            fontFamily = BodyFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
    }
}
