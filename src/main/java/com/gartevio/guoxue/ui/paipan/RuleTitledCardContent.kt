/*
 * Renders five label-value rows from one HourState.Detail, with a divider between each neighboring
 * pair.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** 排盘规则标题卡内容：出生地、民用时间、经度校正、均时差、真太阳时各一行，行间以分隔线隔开。 */
@Composable
internal fun RuleTitledCardContent(card: HourState.Detail) {
    // Only this row and the last row pass a secondary text (fallbackSub and notAppliedSub); the
    // two correction rows share the CorrectionValue color.
    LabelValueRow("出生地", card.place, card.fallbackSub)
    HorizontalDivider()
    LabelValueRow("民用时间", card.civilTime)
    HorizontalDivider()
    LabelValueRow("经度校正", card.lngCorrection, valueColor = PaipanColors.CorrectionValue)
    HorizontalDivider()
    LabelValueRow("均时差", card.eot, valueColor = PaipanColors.CorrectionValue)
    HorizontalDivider()
    // The final row is set apart by medium weight and the RelBlock color, and no divider follows
    // it.
    LabelValueRow("真太阳时", card.trueSolarTime, card.notAppliedSub, valueWeight = FontWeight.Medium, valueColor = PaipanColors.RelBlock)
}
