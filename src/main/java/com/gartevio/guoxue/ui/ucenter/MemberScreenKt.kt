/*
 * Shows the membership tiers screen. It loads the plan list, and the user's own membership when
 * logged in, into Compose state. Wide layouts hand that state to MembershipScreen. Other layouts
 * draw three PlanCards in a fixed order (none, vip, svip), each filled from the matching plan or
 * from built-in fallback text, followed by a disclaimer. Every card button calls the same hint
 * toast, and PlanCard picks its button look from PlanActionStyle.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.data.MemberPlansData
import com.gartevio.guoxue.data.MemberRepo
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.AdaptiveLayout
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun MemberScreen(nav: NavActions) {
    val ctx = LocalContext.current
    // The design scale turns the sizes below into dp and sp values.
    val S = rememberDesignScale()
    // Both states start null, so the first frame shows only fallback texts. When a load fills them
    // in, the screen recomposes with server data.
    var plansData by remember { mutableStateOf<MemberPlansData?>(null) }
    var mine by remember { mutableStateOf<MemberMine?>(null) }

    // Runs once each time the screen enters composition. The plans call and the mine call run one
    // after the other. A failed call or null data leaves its state null, so the fallbacks stay in
    // place. Guests never request mine, so their current level stays "none".
    LaunchedEffect(Unit) {
        // takeIf drops a failed result before data is read. A failure therefore never overwrites a
        // value that was already loaded.
        MemberRepo.safeCall { MemberRepo.plans() }.takeIf { it.isSuccess }?.data?.let { plansData = it }
        if (AuthStorage.isLoggedIn()) {
            MemberRepo.safeCall { MemberRepo.mine() }.takeIf { it.isSuccess }?.data?.let { mine = it }
        }
    }

    // Reads mine when called, not when declared, so the toast shows the latest upgrade_hint. A
    // null or blank hint falls back to the default message.
    fun hint() {
        val hint = mine?.upgrade_hint
        Toast.makeText(ctx, hint?.ifBlank { null } ?: "会员等级由购课/线下学习自动升级", Toast.LENGTH_SHORT).show()
    }

    // Layouts that route MEMBER elsewhere render the dedicated membership screen
    if (AdaptiveLayout.usesWideLayout(AdaptiveLayout.RouteType.MEMBER, LocalGxLayoutMode.current)) {
        // The effect above is declared before this branch, so the wide screen gets the same loaded
        // data. The return stops the narrow layout from being composed as well.
        MembershipScreen(nav, plansData, mine, ::hint)
        return
    }

    Column(
        Modifier.fillMaxSize().background(AppColors.Background)
    ) {
        // Back pops to the navigation root, not one step back.
        TopBar("云岫会员", onBack = { nav.popToRoot() }) {
            Text(
                "权益说明", fontSize = S.scaleSp(12.5), color = AppColors.TextSecondary,
                modifier = Modifier.clickable { hint() }
            )
        }
        // Scrolls vertically because three cards plus the disclaimer can be taller than the
        // screen. The spacing puts a fixed gap between cards.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(S.scalePx(18)),
            verticalArrangement = Arrangement.spacedBy(S.scalePx(13))
        ) {
            // With no plans loaded this list is empty. tier then returns null for every key, and
            // each card uses its fallback title, subtitle and benefits.
            val all = plansData?.plans ?: emptyList()
            // Matches on the level field only. If two plans share a level, the first one wins.
            // Plans with other level keys are never shown.
            fun tier(key: String) = all.firstOrNull { it.level == key }
            // A null mine or a null level counts as "none". For example, level "vip" gives the vip
            // card the current-level label, while the other two cards keep their usual labels.
            val current = mine?.level ?: "none"

            val noneP = tier("none")
            // The base tier always uses the outline button and no highlight. Its fallback subtitle
            // and benefit apply when no "none" plan arrives.
            PlanCard(
                title = noneP?.name ?: "注册用户", tag = "REGISTERED",
                subtitle = noneP?.condition ?: "免费",
                benefits = noneP?.benefits.orEmpty().ifEmpty { listOf("公开课与免费课全部可看") },
                highlighted = false, accent = AppColors.Ink, titleColor = AppColors.InkSoft,
                textColor = AppColors.Primary, markColor = AppColors.TextSecondary,
                action = if (current == "none") "当前等级" else "基础身份",
                style = PlanActionStyle.OUTLINE,
                onAction = ::hint
            )

            // Even with no "vip" plan the card still appears. Its subtitle is then empty and a
            // single placeholder benefit is shown.
            val vipP = tier("vip")
            PlanCard(
                title = vipP?.name ?: "VIP", tag = "VIP MEMBER",
                subtitle = vipP?.condition ?: "",
                benefits = vipP?.benefits.orEmpty().ifEmpty { listOf("权益敬请期待") },
                highlighted = true, accent = Color(0xFFB08842), titleColor = Color(0xFFE2C489),
                textColor = Color(0xCCF4EADA), markColor = Color(0xFFE2C489),
                action = if (current == "vip") "当前等级" else "如何达成",
                style = PlanActionStyle.GOLD,
                onAction = ::hint
            )

            // Same as the vip card, but it passes AppColors.Gold as its accent and the RED button
            // style.
            val svipP = tier("svip")
            PlanCard(
                title = svipP?.name ?: "SVIP", tag = "SUPER VIP",
                subtitle = svipP?.condition ?: "",
                benefits = svipP?.benefits.orEmpty().ifEmpty { listOf("权益敬请期待") },
                highlighted = true, accent = AppColors.Gold, titleColor = Color(0xFFF2C879),
                textColor = Color(0xCCF4EADA), markColor = Color(0xFFF2C879),
                action = if (current == "svip") "当前等级" else "如何达成",
                style = PlanActionStyle.RED,
                onAction = ::hint
            )
            // A missing or blank disclaimer falls back to the built-in text. This keeps the notice
            // on screen even when plans fail to load.
            Text(plansData?.disclaimer?.ifBlank { null } ?: "会员等级仅代表学习身份与将来的活动权益，不承诺任何命理/测算/占卜类结果。",
                fontSize = S.scaleSp(10.5), color = AppColors.TextWeak, textAlign = TextAlign.Center, lineHeight = S.scaleSp(17),
                modifier = Modifier.fillMaxWidth().padding(horizontal = S.scalePx(12), vertical = S.scalePx(6)))
        }
    }
}

/**
 * Draws one tier card: a header row, one bullet row per benefit, and a button whose look is set by
 * style. It keeps no state of its own. The caller decides every text, color and the click action.
 */
@Composable
fun PlanCard(title: String, tag: String, subtitle: String, benefits: List<String>, highlighted: Boolean,
    accent: Color, titleColor: Color, textColor: Color, markColor: Color, action: String, style: PlanActionStyle,
    onAction: () -> Unit
) {
    val S = rememberDesignScale()
    val shape = RoundedCornerShape(S.scalePx(16))
    // Clipping before the fill makes the background or gradient follow the rounded corners. The
    // border then uses the same shape, so the outline matches.
    val clipped = Modifier.fillMaxWidth().clip(shape)
    // Highlighted tiers get a dark gradient, a warmer one when the accent is gold
    val filled = if (highlighted) {
        // In this file only the svip card passes AppColors.Gold as its accent, so it is the only
        // card with the warmer red-brown gradient.
        if (accent == AppColors.Gold) clipped.drawBehindGradient(150f, 0f to Color(0xFF2E1512), 1f to Color(0xFF1C0F0D))
        else clipped.drawBehindGradient(150f, 0f to Color(0xFF3A352D), 1f to Color(0xFF23201C))
    } else clipped.background(AppColors.Surface)
    // Highlighted cards get a half-transparent border in their accent color. Plain cards use the
    // theme border.
    val borderColor = if (highlighted) accent.copy(alpha = 0.55f) else AppColors.Border
    Column(
        filled.border(1.dp, borderColor, shape).padding(S.scalePx(16))
    ) {
        Row(verticalAlignment = Alignment.Bottom) {
            Text(title, fontSize = S.scaleSp(19), fontWeight = FontWeight.Medium, fontFamily = GxSerifFamily, color = titleColor)
            Spacer(Modifier.width(S.scalePx(8)))
            Text(tag, fontSize = S.scaleSp(9), color = textColor.copy(alpha = 0.7f), letterSpacing = S.scaleSp(1.8),
                modifier = Modifier.padding(bottom = S.scalePx(3)))
            // The weighted spacer takes up the free width, pushing the subtitle to the right end
            // of the header.
            Spacer(Modifier.weight(1f))
            Text(subtitle, fontSize = S.scaleSp(15), fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily, color = markColor)
        }
        Spacer(Modifier.height(S.scalePx(12)))
        // An empty list draws no rows and leaves just the two spacers. MemberScreen always passes
        // at least one item.
        benefits.forEach { b ->
            Row(Modifier.padding(vertical = S.scalePx(3)), verticalAlignment = Alignment.CenterVertically) {
                // Each bullet is a small filled dot in markColor, so it matches the subtitle
                // color.
                Box(Modifier.size(S.scalePx(4)).clip(CircleShape).background(markColor))
                Spacer(Modifier.width(S.scalePx(8)))
                Text(b, fontSize = S.scaleSp(12), color = textColor, lineHeight = S.scaleSp(19))
            }
        }
        Spacer(Modifier.height(S.scalePx(13)))
        // The when is exhaustive over the enum, so adding a new style needs a new branch. In every
        // branch, clip comes before clickable to keep the ripple inside the rounded shape. Padding
        // comes after clickable, so the padded area is also tappable.
        when (style) {
            PlanActionStyle.OUTLINE -> Box(
                Modifier.clip(RoundedCornerShape(S.scalePx(15)))
                    .border(1.dp, AppColors.Gold, RoundedCornerShape(S.scalePx(15)))
                    .clickable(onClick = onAction)
                    .padding(horizontal = S.scalePx(16), vertical = S.scalePx(6))
            ) {
                Text(action, fontSize = S.scaleSp(12), color = AppColors.Gold)
            }
            PlanActionStyle.GOLD -> Box(
                Modifier.clip(RoundedCornerShape(S.scalePx(15)))
                    .drawBehindGradient(135f, 0f to Color(0xFFE6BD6E), 1f to Color(0xFFB0863F))
                    .clickable(onClick = onAction)
                    .padding(horizontal = S.scalePx(16), vertical = S.scalePx(7))
            ) {
                Text(action, fontSize = S.scaleSp(12), color = Color(0xFF3A2A15), fontWeight = FontWeight.Bold)
            }
            PlanActionStyle.RED -> Box(
                Modifier.clip(RoundedCornerShape(S.scalePx(15)))
                    .drawBehindGradient(135f, 0f to Color(0xFFF2D79A), 1f to Color(0xFFDBB463))
                    .clickable(onClick = onAction)
                    .padding(horizontal = S.scalePx(16), vertical = S.scalePx(7))
            ) {
                Text(action, fontSize = S.scaleSp(12), color = Color(0xFF4A3410), fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** The look of a plan card's action button. */
enum class PlanActionStyle { OUTLINE, GOLD, RED }
