/*
 * Builds a Compose settings screen for chart display options. SettingsContent reads each display
 * and marker preference from BaziPrefs into remembered state on first composition. Every control
 * gets the current value plus a callback that first updates that state, so the screen redraws at
 * once, and then writes the same value back through the matching BaziPrefs setter. The row helpers
 * further down hold no state of their own; they only draw what they are given and report taps to
 * the caller. All sizes and font sizes go through rememberDesignScale, and the theme picker is a
 * bottom sheet opened by a local flag.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.DefaultSettings
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** Chips for picking which of the four pillars a mark is drawn on. */
@Composable
fun pillarPicker(selected: List<String>, onChange: (List<String>) -> Unit) {
    // Every dimension in these composables is passed through D, so the whole layout scales
    // together.
    val D = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = D.scalePx(13), bottom = D.scalePx(12)),
        horizontalArrangement = Arrangement.spacedBy(D.scalePx(7))
    ) {
        // Only these four names are offered, so names in selected that are not among them are
        // never shown and never removed here.
        for (pillar in listOf("年柱", "月柱", "日柱", "时柱")) {
            // Whether a chip is on is decided only by membership in selected; the chip keeps no
            // state of its own.
            val on = selected.contains(pillar)
            Row(
                modifier = Modifier
                    .width(D.scalePx(60))
                    .height(D.scalePx(26))
                    .clip(RoundedCornerShape(D.scalePx(8)))
                    .background(if (on) PaipanColors.SegSelBg else PaipanColors.GoldSoftBg)
                    .border(
                        D.scalePx(1),
                        if (on) PaipanColors.SegSelBorder else PaipanColors.LineStrong,
                        RoundedCornerShape(D.scalePx(8))
                    )
                    // Tapping toggles this pillar in the selection
                    .clickable { onChange(if (on) selected - pillar else selected + pillar) }
                    .padding(horizontal = D.scalePx(10)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .height(D.scalePx(13))
                        .width(D.scalePx(13))
                        .clip(RoundedCornerShape(D.scalePx(3)))
                        .background(if (on) AppColors.Primary else AppColors.Surface)
                        .border(
                            D.scalePx(1),
                            if (on) AppColors.Primary else AppColors.Border,
                            RoundedCornerShape(D.scalePx(3))
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // When the chip is off, the box is still drawn as an empty bordered square, so
                    // the chip's width does not change.
                    if (on) {
                        Text(
                            "✓",
                            color = AppColors.Surface,
                            fontSize = D.scaleSp(9f),
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                Spacer(Modifier.width(D.scalePx(5)))
                Text(
                    pillar,
                    color = if (on) AppColors.Primary else AppColors.TextWeak,
                    fontSize = D.scaleSp(11f)
                )
            }
        }
    }
}

/**
 * A null caseTotal or historyTotal turns that row's value text into an empty string, so
 * navigationRow shows only the title and arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(
    caseTotal: Int?,
    historyTotal: Int?,
    onCases: () -> Unit,
    onBasic: () -> Unit,
    onPro: () -> Unit,
) {
    val D = rememberDesignScale()
    // remember has no keys, so each preference is read once per composition lifetime. The key
    // comes from getDisplayString, and the fallback is the display default cast with `as`, which
    // throws if that default is missing or is not a String.
    var sectionOrder by remember {
        mutableStateOf(
            BaziPrefs.getString(BaziPrefs.getDisplayString("sectionOrder"), BaziPrefs.getDisplayValue("sectionOrder") as String)
        )
    }
    var natalOrder by remember {
        mutableStateOf(
            BaziPrefs.getString(BaziPrefs.getDisplayString("natalOrder"), BaziPrefs.getDisplayValue("natalOrder") as String)
        )
    }
    var flowOrder by remember {
        mutableStateOf(
            BaziPrefs.getString(BaziPrefs.getDisplayString("flowOrder"), BaziPrefs.getDisplayValue("flowOrder") as String)
        )
    }
    // Boolean preferences use the same key-and-default pattern; here the cast is to Boolean.
    var wuxingColor by remember {
        mutableStateOf(
            BaziPrefs.getBoolean(BaziPrefs.getDisplayString("wuxingColor"), BaziPrefs.getDisplayValue("wuxingColor") as Boolean)
        )
    }
    var knowledge by remember {
        mutableStateOf(
            BaziPrefs.getBoolean(
                BaziPrefs.getDisplayString("knowledgeTooltip"),
                BaziPrefs.getDisplayValue("knowledgeTooltip") as Boolean
            )
        )
    }
    // The marker ids read here are the same strings passed to setMarkerOn and setMarkerPillars
    // below, which keeps each read paired with its write.
    var mSui by remember { mutableStateOf(BaziPrefs.isMarkerOn("suiyunBinglin")) }
    var mHe by remember { mutableStateOf(BaziPrefs.isMarkerOn("tianheDihe")) }
    var mChong by remember { mutableStateOf(BaziPrefs.isMarkerOn("tiankeDichong")) }
    var pHe by remember { mutableStateOf(BaziPrefs.getMarkerPillars("tianheDihe")) }
    var pChong by remember { mutableStateOf(BaziPrefs.getMarkerPillars("tiankeDichong")) }
    var theme by remember {
        mutableStateOf(BaziPrefs.getString(BaziPrefs.getDisplayString("theme"), BaziPrefs.getDisplayValue("theme") as String))
    }
    // This only controls whether the theme sheet is shown and is never persisted, so the sheet
    // starts closed on every entry.
    var themeSheet by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = D.scalePx(14))
    ) {
        // The two header cards share the row equally through weight(1f), which is passed in as
        // their modifier.
        Spacer(Modifier.height(D.scalePx(13)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(D.scalePx(10))
        ) {
            // The count shown is the number of entries in OrderOptions.basicSpec() at composition time.
            switchGroupHeader(
                "基本排盘界面",
                OrderOptions.basicSpec().size,
                AppColors.Card,
                PaipanColors.LineStrong,
                AppColors.Primary,
                Modifier.weight(1f),
                onClick = { onBasic() }
            )
            // The count shown comes from OrderOptions.proSpec().size each time this composes.
            switchGroupHeader(
                "专业细盘界面",
                OrderOptions.proSpec().size,
                PaipanColors.SegSelBg,
                PaipanColors.SegSelBorder,
                AppColors.Primary,
                Modifier.weight(1f),
                onClick = { onPro() }
            )
        }
        Spacer(Modifier.height(D.scalePx(12)))

        ContentContainer {
            // RuleLabels.label may return null; the empty-string fallback makes navigationRow hide
            // the value text. Because theme is state, choosing in the sheet updates this label
            // immediately.
            navigationRow("夜间模式", RuleLabels.label("theme", theme) ?: "", { themeSheet = true })
        }
        Spacer(Modifier.height(D.scalePx(12)))

        Row(
            modifier = Modifier.padding(start = D.scalePx(4)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .height(D.scalePx(2))
                    .width(D.scalePx(12))
                    .background(AppColors.Primary)
            )
            Spacer(Modifier.width(D.scalePx(8)))
            Text(
                "四柱流运格式",
                color = AppColors.Ink,
                fontSize = D.scaleSp(13.5f),
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(Modifier.height(D.scalePx(8)))

        ContentContainer {
            // The three order strings are state, so any tap on the rows below recomposes this
            // preview with the new column order.
            FormatPreview(sectionOrder, natalOrder, flowOrder)
            Box(Modifier.fillMaxWidth().height(D.scalePx(1)).background(PaipanColors.LineWeak))
            // The selected index is derived from the stored string: only "flowFirst" maps to 1,
            // and anything else, including an unexpected stored value, shows as 0. Tapping index 1
            // stores "flowFirst"; any other index stores "natalFirst".
            OrderOptionRow(
                "整体切换",
                listOf("四柱" to 92f, "流运" to 55f),
                listOf("流运" to 55f, "四柱" to 92f),
                if (sectionOrder == "flowFirst") 1 else 0,
                true,
                { index: Int ->
                    sectionOrder = if (index == 1) "flowFirst" else "natalFirst"
                    // State is assigned before saving, so the persisted string is exactly the one
                    // the UI now shows.
                    BaziPrefs.putString(BaziPrefs.getDisplayString("sectionOrder"), sectionOrder)
                }
            )
            Box(Modifier.fillMaxWidth().height(D.scalePx(1)).background(PaipanColors.LineWeak))
            // Same mapping as above: only "yearFirst" selects option 1. Tapping option 0 writes
            // "hourFirst", even if the stored value was something else before.
            OrderOptionRow(
                "四柱切换",
                listOf("时 日 月 年" to 1f),
                listOf("年 月 日 时" to 1f),
                if (natalOrder == "yearFirst") 1 else 0,
                false,
                { index: Int ->
                    natalOrder = if (index == 1) "yearFirst" else "hourFirst"
                    BaziPrefs.putString(BaziPrefs.getDisplayString("natalOrder"), natalOrder)
                }
            )
            Box(Modifier.fillMaxWidth().height(D.scalePx(1)).background(PaipanColors.LineWeak))
            // Only "monthFirst" selects option 1. A tap on index 0 stores "luckFirst".
            OrderOptionRow(
                "流年大运切换",
                listOf("大运 流年 流月" to 1f),
                listOf("流月 流年 大运" to 1f),
                if (flowOrder == "monthFirst") 1 else 0,
                false,
                { index: Int ->
                    flowOrder = if (index == 1) "monthFirst" else "luckFirst"
                    BaziPrefs.putString(BaziPrefs.getDisplayString("flowOrder"), flowOrder)
                }
            )
        }
        Spacer(Modifier.height(D.scalePx(12)))

        ContentContainer {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(D.scalePx(34))
                    .background(PaipanColors.TableHead)
                    .padding(horizontal = D.scalePx(13)),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    "字体设置",
                    color = AppColors.InkSoft,
                    fontSize = D.scaleSp(12.5f),
                    fontWeight = FontWeight.Medium
                )
            }
            // it is the switch's new value; local state and preference are updated together.
            toggleRow("四柱五行颜色", null, wuxingColor) {
                wuxingColor = it
                BaziPrefs.putBoolean(BaziPrefs.getDisplayString("wuxingColor"), it)
            }
        }
        Spacer(Modifier.height(D.scalePx(12)))

        ContentContainer {
            // The default comes from the DISPLAY defaults map. If "luckDuration" is absent or not
            // an Int, the `as Int` cast throws while composing.
            val defaultLuck = DefaultSettings.defaultsOf(DefaultSettings.RuleDataSource.DISPLAY)["luckDuration"] as Int
            // The duration is read straight from BaziPrefs on each composition rather than held in
            // state, and no onClick is given, so the row is not tappable. For example, if both the
            // stored value and the default were 10, it would read "10年大运（默认）".
            navigationRow(
                "显示大运时间",
                "${BaziPrefs.getLuckDuration()}年大运" + (if (BaziPrefs.getLuckDuration() == defaultLuck) "（默认）" else "")
            )
            Box(Modifier.fillMaxWidth().height(D.scalePx(1)).background(PaipanColors.LineWeak))
            toggleRow(
                "小知识弹窗（教学提示）",
                "主星、副星、星运、自坐、纳音、节气、星座等",
                knowledge
            ) {
                knowledge = it
                BaziPrefs.putBoolean(BaziPrefs.getDisplayString("knowledgeTooltip"), it)
            }
        }
        Spacer(Modifier.height(D.scalePx(12)))

        ContentContainer {
            // This marker has only an on/off switch; the two markers below also get a pillar
            // picker.
            toggleRow("岁运并临展示灰圆点 “●”", null, mSui) {
                mSui = it
                BaziPrefs.setMarkerOn("suiyunBinglin", it)
            }
            Box(Modifier.fillMaxWidth().height(D.scalePx(1)).background(PaipanColors.LineWeak))
            toggleRow("流年-天合地合展示绿圆点 “●”", null, mHe) {
                mHe = it
                BaziPrefs.setMarkerOn("tianheDihe", it)
            }
            // The picker is shown whether or not the marker switch is on. Each change replaces the
            // whole list in state and in prefs.
            pillarPicker(pHe) {
                pHe = it
                BaziPrefs.setMarkerPillars("tianheDihe", it)
            }
            Box(Modifier.fillMaxWidth().height(D.scalePx(1)).background(PaipanColors.LineWeak))
            toggleRow("流年-天克地冲展示红圆点 “●”", null, mChong) {
                mChong = it
                BaziPrefs.setMarkerOn("tiankeDichong", it)
            }
            pillarPicker(pChong) {
                pChong = it
                BaziPrefs.setMarkerPillars("tiankeDichong", it)
            }
        }
        Spacer(Modifier.height(D.scalePx(12)))

        showText(
            "三组顺序控件不是开关——每个选项把“排出来会长什么样”直接画在按钮里,预览表跟着实时换列序。标点由规则设置里的关系引擎算出,显示设置只决定渲不渲、渲在哪几柱。"
        )
        Spacer(Modifier.height(D.scalePx(12)))

        ContentContainer {
            // With caseTotal = 5 the value reads "已存 5 个命盘".
            navigationRow("我的案例", caseTotal?.let { "已存 $it 个命盘" } ?: "", onCases)
            Box(Modifier.fillMaxWidth().height(D.scalePx(1)).background(PaipanColors.LineWeak))
            navigationRow("排盘记录", historyTotal?.let { "共 $it 条" } ?: "", onCases)
        }
        Spacer(Modifier.height(D.scalePx(24)))
    }

    // The sheet sits outside the Column, so it overlays the screen. Dismissing it by swipe or
    // scrim resets the flag, which removes the sheet from composition.
    if (themeSheet) {
        ModalBottomSheet(onDismissRequest = { themeSheet = false }, containerColor = AppColors.Background) {
            // NightModeSheet gets a close callback, the current theme, and the theme list. Its
            // selection callback updates theme state, which refreshes the label above, and then
            // persists the choice.
            NightModeSheet({ themeSheet = false }, D, theme, RuleLabels.themes) {
                theme = it
                BaziPrefs.putString(BaziPrefs.getDisplayString("theme"), it)
            }
        }
    }
}

/**
 * Stateless card showing a title and a count rendered as "$count 个开关". The caller supplies
 * colours, the modifier (for weight) and the tap action.
 */
@Composable
fun switchGroupHeader(
    title: String,
    count: Int,
    background: Color,
    border: Color,
    titleColor: Color,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val D = rememberDesignScale()
    Column(
        modifier = modifier
            .height(D.scalePx(62))
            .clip(RoundedCornerShape(D.scalePx(14)))
            .background(background)
            .border(D.scalePx(1), border, RoundedCornerShape(D.scalePx(14)))
            .clickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title colour is a parameter so callers can style each card separately.
        Text(title, color = titleColor, fontSize = D.scaleSp(14.5f), fontWeight = FontWeight.Medium)
        Spacer(Modifier.height(D.scalePx(3)))
        Text("$count 个开关", color = AppColors.TextWeak, fontSize = D.scaleSp(10f))
    }
}

/**
 * Stateless switch row: the caller owns checked and must update it in onCheckedChange, otherwise
 * the switch will not move. The row is 47 scaled units tall without a subtitle and 60 with one,
 * which makes room for the second line.
 */
@Composable
fun toggleRow(title: String, subtitle: String?, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val D = rememberDesignScale()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(D.scalePx(if (subtitle == null) 47 else 60))
            .padding(start = D.scalePx(14), end = D.scalePx(18)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.Ink, fontSize = D.scaleSp(13.5f))
            if (subtitle != null) {
                Spacer(Modifier.height(D.scalePx(3)))
                Text(subtitle, color = AppColors.TextWeak, fontSize = D.scaleSp(10.5f))
            }
        }
        // The switch gets the caller's callback unchanged, so the same function receives the new
        // Boolean.
        PaipanSwitch(checked, onCheckedChange)
    }
}

/**
 * The row is clickable only when onClick is non-null, yet the "›" arrow is always drawn.
 */
@Composable
fun navigationRow(title: String, value: String, onClick: (() -> Unit)? = null) {
    val D = rememberDesignScale()
    // The modifier is built in steps so clickable can be added conditionally.
    var modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(D.scalePx(47))
    if (onClick != null) {
        // clickable is applied before padding, so the whole row, including its padded edges,
        // responds to taps.
        modifier = modifier.clickable { onClick() }
    }
    Row(
        modifier = modifier.padding(start = D.scalePx(14), end = D.scalePx(18)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = AppColors.Ink, fontSize = D.scaleSp(13.5f))
        Spacer(Modifier.weight(1f))
        // A blank value drops both the text and its spacer, so the arrow sits right after the
        // weighted gap.
        if (value.isNotBlank()) {
            Text(value, color = AppColors.Ink, fontSize = D.scaleSp(12.5f))
            Spacer(Modifier.width(D.scalePx(6)))
        }
        Text("›", color = PaipanColors.Placeholder, fontSize = D.scaleSp(15f))
    }
}
