/*
 * Draws the rule control card: a padded column with a framed list of rule rows, then a fixed
 * explanatory note and bottom spacing. RuleCardList walks AgeModeConfig.rules() in order and hands
 * each item, together with the member level, the load flag and both callbacks, to RuleRow. RuleRow
 * works out the value text to show, reading a stored preference for four keys and otherwise the
 * DefaultSettings default. It attaches a tap action unless the rule is INERT. showText is a thin
 * wrapper that shows one string through InfoList.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.data.DefaultSettings
import com.gartevio.guoxue.data.DefaultSettings.RuleDataSource
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

// ── Simple info text card ─────────────────────────────────────────────────

@Composable
fun showText(text: String) {
    // Wraps the single string in a one-element list so it reuses InfoList's layout.
    InfoList(listOf(text))
}

// ── Rule control card ─────────────────────────────────────────────────────

/**
 * Rule control card — one row per rule.
 *
 * Each row is a tap target, except rules marked INERT: those are not tappable
 * and display a note that they don't take effect in the current rule system.
 */
@Composable
fun RuleCardList(
    level: String?,
    memberLoaded: Boolean,
    onRow: (AgeModeConfig.RuleItem) -> Unit,
    onLocked: () -> Unit,
) {
    val density = rememberDesignScale()
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = density.scalePx(14))) {
        Spacer(Modifier.height(density.scalePx(13)))
        ContentContainer {
            // The ri > 0 check puts dividers only between rows, so three rules give two dividers
            // and a single rule gives none.
            AgeModeConfig.rules().forEachIndexed { ri, item ->
                if (ri > 0) {
                    // Divider line between rows
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(density.scalePx(1))
                            .background(PaipanColors.LineWeak)
                    )
                }
                // The same level, memberLoaded and callbacks are passed unchanged to every row,
                // and each row decides its own gating.
                RuleRow(item, level, memberLoaded, onRow, onLocked)
            }
        }
        Spacer(Modifier.height(density.scalePx(12)))
        showText("12 类规则的入口。改动其中任一项都会触发整盘重算。")
        Spacer(Modifier.height(density.scalePx(24)))
    }
}

@Composable
fun RuleRow(
    item: AgeModeConfig.RuleItem,
    level: String?,
    memberLoaded: Boolean,
    onRow: (AgeModeConfig.RuleItem) -> Unit,
    onLocked: () -> Unit,
) {
    val density = rememberDesignScale()
    val isMember = MemberLevelGate.isLevelAllowed(item, level)
    val isInert = item.state == AgeModeConfig.RuleState.INERT

    // The default comes from the map for the item's source, keyed by the item's key, and is null
    // when that key is absent.
    val effectiveDefault = DefaultSettings.defaultsOf(item.source)[item.key]
    // Rules whose stored value overrides the default
    val overrideVal: Any? = when (item.key) {
        "yearBoundary" -> BaziPrefs.getString(DefaultSettings.prefKey(RuleDataSource.BASIC, "yearBoundary"), DefaultSettings.defaultsOf(RuleDataSource.BASIC)["yearBoundary"] as String)
        "jieqiMethod"  -> BaziPrefs.getString(DefaultSettings.prefKey(RuleDataSource.BASIC, "jieqiMethod"), DefaultSettings.defaultsOf(RuleDataSource.BASIC)["jieqiMethod"] as String)
        "ageMode"      -> BaziPrefs.getString(DefaultSettings.prefKey(RuleDataSource.PATTERN, "ageMode"), DefaultSettings.defaultsOf(RuleDataSource.PATTERN)["ageMode"] as String)
        "jiaoyunSchool"-> BaziPrefs.getJiaoyunSchool()
        else           -> null
    }
    // A stored value wins over the default, and for keys outside the four listed above overrideVal
    // is null, so the default is shown.
    val v = overrideVal ?: effectiveDefault
    // If formatValue gives null, the row shows no value text and no spacer after it, only the
    // chevron.
    val valText = AgeModeConfig.formatValue(item.key, v)

    var rowModifier: Modifier = Modifier.fillMaxWidth()
    // INERT rows get no clickable modifier, so tapping them does nothing.
    if (!isInert) {
        // The action is remembered against all five inputs, so a change in membership, load state,
        // item or either callback builds a new ConditionalAction.
        val onClick = remember(item, isMember, memberLoaded, onLocked, onRow) {
            ConditionalAction(isMember, memberLoaded, onLocked, onRow, item)
        }
        rowModifier = rowModifier.clickable(onClick = onClick)
    }

    // The padding is applied after clickable, so the tap area also covers the horizontal padding.
    Column(
        modifier = rowModifier.padding(start = density.scalePx(14), end = density.scalePx(18)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = density.scalePx(46)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(item.title, color = AppColors.Ink, fontSize = density.scaleSp(13.5f), fontWeight = FontWeight.Medium)
            // The circled question mark has no handler of its own, so a tap on it reaches the
            // row's action.
            if (item.hasHelp) {
                Spacer(Modifier.width(density.scalePx(6)))
                Box(
                    modifier = Modifier
                        .size(density.scalePx(14))
                        .clip(CircleShape)
                        .border(density.scalePx(1), PaipanColors.Placeholder, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("?", color = AppColors.TextSecondary, fontSize = density.scaleSp(9.0f))
                }
            }
            // The weighted spacer takes up the leftover width and pushes the value text and
            // chevron to the right edge.
            Spacer(Modifier.weight(1f))
            if (valText != null) {
                Text(valText, color = AppColors.TextSecondary, fontSize = density.scaleSp(12.5f))
                Spacer(Modifier.size(density.scalePx(6)))
            }
            Text("›", color = PaipanColors.Placeholder, fontSize = density.scaleSp(15.0f))
        }
        // The note sits under the row with bottom padding, and only INERT rows show it.
        if (isInert) Text("该规则当前不参与计算,本期只记录选择。", modifier = Modifier.padding(bottom = density.scalePx(10)), color = AppColors.TextWeak, fontSize = density.scaleSp(10.5f))
    }
}
