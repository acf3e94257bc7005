package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** 排盘规则标题卡内容：出生地、民用时间、经度校正、均时差、真太阳时各一行，行间以分隔线隔开。 */
@Composable
private fun RuleTitledCardContent(card: HourState.Detail) {
    // Only the birthplace and true solar time rows carry a note. The two correction rows share a
    // colour, set apart from the result row.
    PaipanComposables.LabelValueRow("出生地", card.place, card.provinceFallbackNote)
    PaipanComposables.HorizontalDivider()
    PaipanComposables.LabelValueRow("民用时间", card.civilTime)
    PaipanComposables.HorizontalDivider()
    PaipanComposables.LabelValueRow("经度校正", card.lngCorrection, valueColor = PaipanColors.CorrectionValue)
    PaipanComposables.HorizontalDivider()
    PaipanComposables.LabelValueRow("均时差", card.eot, valueColor = PaipanColors.CorrectionValue)
    PaipanComposables.HorizontalDivider()
    PaipanComposables.LabelValueRow("真太阳时", card.trueSolarTime, card.notAppliedNote, valueWeight = FontWeight.Medium, valueColor = PaipanColors.RelBlock)
}
