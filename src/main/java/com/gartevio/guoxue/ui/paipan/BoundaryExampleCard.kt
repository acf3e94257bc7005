/*
 * Draws the boundary-example group for an HourRange card: a caption, a separator, then one
 * highlighted row built from the card's three fields.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.ui.theme.AppColors

import androidx.compose.runtime.Composable

/** “临界示例”分组：标题、分隔线和一行示例。 */
@Composable
internal fun BoundaryExampleCard(card: RuleCardContent.HourRange) {
    CaptionText("临界示例", false)
    RowSeparator()
    LabelValueRow(card.zishiLabel, card.rangeLabel, card.timeText, valueColor = AppColors.Primary, emphasized = true)
}
