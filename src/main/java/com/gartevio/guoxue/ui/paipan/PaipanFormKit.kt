/*
 * Stateless building blocks shared by the chart forms and sheets: a top bar, form rows, segmented
 * tabs, a switch, a sheet header and pick rows. Each one shows the values it is given and reports
 * taps through callbacks, so the caller owns all state. Sizes pass through rememberDesignScale,
 * which turns design px and sp values into scaled units. Divider lines are the exception and use a
 * fixed 1.dp. Colors come from AppColors and PaipanColors.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import androidx.compose.ui.graphics.Color

/** 排盘页顶栏：返回、标题、右侧文字按钮。 */
@Composable
fun PaipanTopBar(title: String, onBack: () -> Unit, actions: List<Pair<String, () -> Unit>> = emptyList()) {
    val s = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().height(s.scalePx(48)).padding(horizontal = s.scalePx(6)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping before clickable keeps the press ripple inside the rounded 40-unit square.
        Box(Modifier.size(s.scalePx(40)).clip(RoundedCornerShape(s.scalePx(12))).clickable { onBack() }, contentAlignment = Alignment.Center) {
            Text("‹", color = AppColors.Ink, fontSize = s.scaleSp(26))
        }
        // weight(1f) lets the title take all free width, which pushes the actions to the right
        // end.
        Text(title, Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(18f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        // Actions are laid out in list order. Each is clipped, then made clickable, then padded,
        // so the tap area includes the padding.
        actions.forEach { (label, onClick) ->
            Text(
                label,
                Modifier.clip(RoundedCornerShape(s.scalePx(8))).clickable { onClick() }.padding(horizontal = s.scalePx(8), vertical = s.scalePx(6)),
                color = PaipanColors.NavAction,
                fontSize = s.scaleSp(14f),
                fontFamily = GxSansFamily,
            )
        }
    }
}

/** 顶栏只有一个右侧按钮时的写法。 */
@Composable
fun PaipanTopBar(title: String, action: String, onBack: () -> Unit, onAction: () -> Unit) =
    PaipanTopBar(title, onBack, listOf(action to onAction))

/** 顶栏下方占满剩余高度的内容区。 */
@Composable
fun ColumnScope.PaipanBody(content: @Composable BoxScope.() -> Unit) {
    // Declared on ColumnScope so weight(1f) can be used; it fills the height the column's other
    // children leave free.
    Box(Modifier.weight(1f).fillMaxWidth(), content = content)
}

/** 表单行：左侧标签（可带提示），右侧内容，底部分割线；给出 onClick 时整行可点。 */
@Composable
fun FormRow(
    label: String,
    hint: String? = null,
    height: Int = 56,
    onClick: (() -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    val s = rememberDesignScale()
    Column(Modifier.fillMaxWidth()) {
        // Built step by step so rows without onClick get no click handling and no ripple.
        var m = Modifier.fillMaxWidth().height(s.scalePx(height))
        if (onClick != null) m = m.clickable(onClick = onClick)
        Row(m, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(s.scalePx(10))) {
            // The fixed label width lines up the content of every row, whatever the label's
            // length.
            Text(label, Modifier.width(s.scalePx(76)), color = AppColors.TextSecondary, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
            // The hint sits between the label and the content and takes width from the content
            // area.
            if (hint != null) Text(hint, color = PaipanColors.Placeholder, fontSize = s.scaleSp(11f), fontFamily = GxSansFamily)
            // weight(1f) with Arrangement.End pushes the caller's content to the right edge, or to
            // just left of the arrow.
            Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically, content = content)
            // The arrow appears only on clickable rows, so it matches whether the row reacts to
            // taps.
            if (onClick != null) Text("›", color = PaipanColors.Placeholder, fontSize = s.scaleSp(18f))
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
    }
}

/** 分段选项：选中项实底，其余描边。 */
@Composable
fun SegmentTabs(labels: List<String>, selected: Int, onSelect: (Int) -> Unit, fontSize: Int = 14) {
    val s = rememberDesignScale()
    Row(
        Modifier.clip(RoundedCornerShape(s.scalePx(16))).border(1.dp, PaipanColors.LineStrong, RoundedCornerShape(s.scalePx(16))),
    ) {
        // A tab is highlighted only when its index equals selected; an out-of-range value such as
        // -1 leaves every tab outlined.
        labels.forEachIndexed { i, label ->
            val on = i == selected
            Text(
                label,
                Modifier
                    .clip(RoundedCornerShape(s.scalePx(16)))
                    .background(if (on) AppColors.Primary else Color.Transparent)
                    .clickable { onSelect(i) }
                    .padding(horizontal = s.scalePx(14), vertical = s.scalePx(6)),
                color = if (on) PaipanColors.OnFillInk else AppColors.TextSecondary,
                fontSize = s.scaleSp(fontSize),
                fontFamily = GxSansFamily,
            )
        }
    }
}

/** 排盘页的开关。 */
@Composable
fun PaipanSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val s = rememberDesignScale()
    // The 26-unit track minus 3 units of padding on each side leaves exactly 20 units of height
    // for the knob. contentAlignment moves the knob to the end when checked, and a tap reports
    // !checked without changing anything itself.
    Box(
        Modifier
            .width(s.scalePx(44))
            .height(s.scalePx(26))
            .clip(RoundedCornerShape(s.scalePx(13)))
            .background(if (checked) AppColors.Primary else PaipanColors.SwitchOff)
            .clickable { onCheckedChange(!checked) }
            .padding(s.scalePx(3)),
        contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        Box(Modifier.size(s.scalePx(20)).clip(CircleShape).background(PaipanColors.OnFillInk))
    }
}

/** 弹层标题行：标题（可空）与关闭按钮。 */
@Composable
fun SheetHeader(title: String?, onClose: () -> Unit) {
    val s = rememberDesignScale()
    Row(Modifier.fillMaxWidth().padding(horizontal = s.scalePx(16), vertical = s.scalePx(6)), verticalAlignment = Alignment.CenterVertically) {
        // A null title shows as empty text, and weight(1f) still keeps 关闭 at the right end.
        Text(title.orEmpty(), Modifier.weight(1f), color = AppColors.Ink, fontSize = s.scaleSp(16f), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
        Text("关闭", Modifier.clickable { onClose() }.padding(s.scalePx(6)), color = PaipanColors.NavAction, fontSize = s.scaleSp(14f), fontFamily = GxSansFamily)
    }
}

/** 选择项行：文字与选中标记。 */
@Composable
internal fun PickRow(text: String, selected: Boolean, onClick: () -> Unit) {
    val s = rememberDesignScale()
    Row(
        Modifier.fillMaxWidth().height(s.scalePx(48)).clickable(onClick = onClick).padding(horizontal = s.scalePx(18)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, Modifier.weight(1f), color = if (selected) AppColors.Primary else AppColors.Ink, fontSize = s.scaleSp(15f), fontFamily = GxSansFamily)
        if (selected) Text("✓", color = AppColors.Primary, fontSize = s.scaleSp(15f))
    }
    // The divider is emitted as a sibling after the Row, not inside it. The caller's layout must
    // stack them, for example in a Column, for it to sit under the row.
    Spacer(Modifier.fillMaxWidth().height(1.dp).background(PaipanColors.LineWeak))
}
