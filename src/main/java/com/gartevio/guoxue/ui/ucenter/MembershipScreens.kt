/*
 * Renders the membership screen: a dark header with the user's current tier name and expiry line,
 * then three side-by-side cards for the registered, VIP and SVIP levels, then a disclaimer. The
 * caller passes MemberPlansData and MemberMine, and either may be null. Each card looks up its
 * plan by level key and falls back to built-in Chinese text when the plan, its name, condition or
 * benefits are missing. The level string from MemberMine decides the header name, the expiry line
 * and which card's badge reads as current. Every badge and the header hint link call the same
 * onHint; only the back arrow navigates.
 */
package com.gartevio.guoxue.ui.ucenter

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.MemberMine
import com.gartevio.guoxue.data.MemberPlan
import com.gartevio.guoxue.data.MemberPlansData
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily
import com.gartevio.guoxue.ui.common.drawBehindGradient
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp

/**
 * Builds the top banner from the same inputs as the cards. The tier name and expiry text are
 * recomputed on every recomposition from mine and memberPlans.
 */
@Composable
private fun MembershipHeader(
    nav: NavActions,
    memberPlans: MemberPlansData?,
    mine: MemberMine?,
    onHint: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehindGradient(
                150f,
                0f to Color(0xFF2A241E),
                1f to Color(0xFF161210)
            )
            .padding(start = 32.dp, top = 14.dp, end = 32.dp, bottom = 30.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Tapping the arrow calls nav.pop(). It is the only control in this file that
            // navigates rather than calling onHint.
            Text(
                "‹",
                fontSize = 22.sp,
                color = Color.White,
                modifier = Modifier.clickable { nav.pop() }
            )
            Spacer(Modifier.width(12.dp))
            Text(
                "青石会员",
                fontSize = 24.sp,
                color = Color(0xFFF2D79A),
                fontWeight = FontWeight.Bold,
                fontFamily = GxSerifFamily
            )
            // The weighted spacer takes all leftover row width, which pushes the hint link to the
            // right edge.
            Spacer(Modifier.weight(1f))
            Text(
                "权益说明",
                modifier = Modifier.clickable(onClick = onHint),
                fontSize = 13.sp,
                color = Color(0xB2F4EADA)
            )
        }

        Row(modifier = Modifier.padding(top = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            // resolveTierName returns "注册用户" when mine is null or the level is "none". In that
            // case the avatar shows '注', because that character is inside the ideograph range
            // checked below.
            val tierName = resolveTierName(mine, memberPlans)
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .drawBehindGradient(
                        135f,
                        0f to Color(0xFFF2D79A),
                        1f to Color(0xFFDBB463)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Only a CJK ideograph is used as the avatar glyph
                val first = tierName.firstOrNull()
                // The range U+4E00 until U+A000 is the CJK Unified Ideographs block. A fallback
                // name such as "VIP" starts with 'V', which is outside it, so the box shows "会"
                // instead.
                Text(
                    if (first != null && first in '\u4e00' until '\ua000') first.toString() else "会",
                    fontSize = 28.sp,
                    color = Color(0xFF5A3A12),
                    fontFamily = GxSerifFamily
                )
            }
            Spacer(Modifier.width(20.dp))
            Column(verticalArrangement = Arrangement.spacedBy(7.dp)) {
                Text(
                    tierName,
                    fontSize = 20.sp,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GxSerifFamily
                )

                // validUntil is in seconds
                val expiryStr = if (mine != null && mine.level != "none") {
                    // is_permanent is tested first, so a permanent member shows 长期有效 even if
                    // valid_until is also set. When valid_until is 0 or negative the line is an
                    // empty string, but the Text still takes its slot in the column spacing.
                    when {
                        mine.is_permanent == 1 -> "长期有效"
                        mine.valid_until > 0 -> {
                            // valid_until is multiplied by 1000 to turn seconds into the
                            // milliseconds java.util.Date expects. SimpleDateFormat uses the
                            // device's default time zone, so the printed day can differ between
                            // zones for the same timestamp.
                            val sdf = java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.CHINA)
                            "有效期至 ${sdf.format(java.util.Date(mine.valid_until * 1000))}"
                        }
                        else -> ""
                    }
                } else {
                    "公开课与免费课全部可看"
                }
                Text(
                    expiryStr,
                    fontSize = 12.5.sp,
                    color = Color(0xA8F4EADA)
                )
            }
        }
    }
}

/**
 * Public entry point. The header stays fixed at the top and only the tier section below it
 * scrolls.
 */
@Composable
fun MembershipScreen(
    nav: NavActions,
    memberPlans: MemberPlansData?,
    mine: MemberMine?,
    onHint: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background)
    ) {
        MembershipHeader(nav, memberPlans, mine, onHint)

        // weight(1f) gives this box all height left under the header. Without it the scrolling
        // column would have no bounded height.
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            // verticalScroll comes before widthIn and padding, so the 32dp padding scrolls along
            // with the content instead of staying fixed. widthIn limits the content to at most
            // 1000dp wide.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .widthIn(max = 1000.dp)
                    .padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(22.dp)
            ) {
                // The section emits its caption, card row and disclaimer straight into this
                // Column, so all three get the 22dp spacing.
                MembershipTiersSection(memberPlans, mine, onHint)
            }
        }
    }
}

/**
 * Lays out the three level cards plus the text above and below them. All card taps are routed to
 * onHint.
 */
@Composable
private fun MembershipTiersSection(
    memberPlans: MemberPlansData?,
    mine: MemberMine?,
    onHint: () -> Unit
) {
    // A null plan payload becomes an empty list and a null mine becomes "none". A not-yet-loaded
    // or signed-out state therefore renders as the registered level, with every card on its
    // fallbacks.
    val plans: List<MemberPlan> = memberPlans?.plans ?: emptyList()
    val currentLevel: String = mine?.level ?: "none"
    Text(
        "会员等级随购课与线下学习自动升级，无需购买",
        fontSize = 12.5.sp,
        color = Color(0xFFB08842),
        fontWeight = FontWeight.Medium,
        modifier = Modifier.fillMaxWidth()
    )
    // Each card has weight(1f), so the three split the row width equally. Top alignment keeps the
    // cards' tops level even when their benefit lists differ in length.
    Row(
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The registered card looks for the plan keyed "none". ifEmpty replaces both a missing
        // list and an empty one, so the card always shows at least one benefit line.
        val regTier = findTierByKey("none", plans)
        TierCard(
            modifier = Modifier.weight(1f),
            title = regTier?.name ?: "注册用户",
            subtitle = "REGISTERED",
            description = regTier?.condition ?: "免费",
            benefits = (regTier?.benefits ?: emptyList()).ifEmpty { listOf("公开课与免费课全部可看") },
            highlighted = false,
            color = AppColors.TextSecondary,
            textColor = AppColors.Ink,
            accentColor = AppColors.TextSecondary,
            borderColor = AppColors.Primary,
            badge = if (currentLevel == "none") "当前等级" else "基础身份",
            style = PlanActionStyle.OUTLINE,
            onClick = onHint
        )
        // The VIP condition falls back to an empty string, so with no plan the top-right
        // description slot stays blank. The badge reads 当前等级 only when the level is exactly "vip".
        val vipTier = findTierByKey("vip", plans)
        TierCard(
            modifier = Modifier.weight(1f),
            title = vipTier?.name ?: "VIP",
            subtitle = "VIP MEMBER",
            description = vipTier?.condition ?: "",
            benefits = (vipTier?.benefits ?: emptyList()).ifEmpty { listOf("权益敬请期待") },
            highlighted = true,
            color = Color(0xFFB08842),
            textColor = Color(0xFFE2C489),
            accentColor = Color(0xCCF4EADA),
            borderColor = Color(0xFFE2C489),
            badge = if (currentLevel == "vip") "当前等级" else "如何达成",
            style = PlanActionStyle.GOLD,
            onClick = onHint
        )
        // Passing AppColors.Primary as color is what makes TierCard choose the dark-red background
        // for this card.
        val svipTier = findTierByKey("svip", plans)
        TierCard(
            modifier = Modifier.weight(1f),
            title = svipTier?.name ?: "SVIP",
            subtitle = "SUPER VIP",
            description = svipTier?.condition ?: "",
            benefits = (svipTier?.benefits ?: emptyList()).ifEmpty { listOf("权益敬请期待") },
            highlighted = true,
            color = AppColors.Primary,
            textColor = Color(0xFFF2C879),
            accentColor = Color(0xCCF4EADA),
            borderColor = Color(0xFFF2C879),
            badge = if (currentLevel == "svip") "当前等级" else "如何达成",
            style = PlanActionStyle.RED,
            onClick = onHint
        )
    }
    // Server disclaimer text is used unless it is null, empty or only whitespace; in those cases
    // the fixed sentence is shown.
    Text(
        memberPlans?.disclaimer?.takeIf { !it.isBlank() } ?: "会员等级仅代表学习身份与将来的活动权益，不承诺任何命理/测算/占卜类结果。",
        fontSize = 10.5.sp,
        color = AppColors.TextWeak,
        textAlign = TextAlign.Center,
        lineHeight = 17.sp,
        modifier = Modifier.fillMaxWidth().padding(12.dp, 6.dp)
    )
}

/**
 * Returns the first plan whose level equals key, so with duplicate levels the earlier one wins. It
 * returns null when nothing matches, and callers then use their fallbacks.
 */
private fun findTierByKey(key: String, plans: List<MemberPlan>): MemberPlan? {
    return plans.firstOrNull { it.level == key }
}

/**
 * For example, with level "svip" and a matching plan whose name is "", it returns "SVIP". Any
 * other non-"none" level without a named plan, including one not listed in plans, yields "VIP".
 */
private fun resolveTierName(mine: MemberMine?, memberPlans: MemberPlansData?): String {
    if (mine != null && mine.level != "none") {
        val plans = memberPlans?.plans ?: emptyList()
        val tier = plans.firstOrNull { it.level == mine.level }
        val displayName = tier?.name ?: ""
        return displayName.ifEmpty {
            when (mine.level) { "svip" -> "SVIP"; else -> "VIP" }
        }
    }
    return "注册用户"
}

/**
 * Each style draws a pill of radius 15dp. GOLD and RED fill it with a gradient, while OUTLINE
 * draws a Primary border. In each branch clip precedes clickable, so the touch feedback is clipped
 * to the pill, and padding follows clickable, so the padded area is tappable.
 */
@Composable
private fun TierBadge(text: String, style: PlanActionStyle, color: Color, onClick: () -> Unit) {
    when (style) {
        PlanActionStyle.GOLD -> {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .drawBehindGradient(
                        135f,
                        0f to Color(0xFFE6BD6E),
                        1f to Color(0xFFB0863F)
                    )
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 7.dp)
            ) {
                Text(
                    text,
                    fontSize = 12.sp,
                    color = Color(0xFF3A2A15),
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        PlanActionStyle.RED -> {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .drawBehindGradient(
                        135f,
                        0f to Color(0xFFF2D79A),
                        1f to Color(0xFFDBB463)
                    )
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 7.dp)
            ) {
                Text(
                    text,
                    fontSize = 12.sp,
                    color = Color(0xFF4A3410),
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        PlanActionStyle.OUTLINE -> {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .border(1.dp, AppColors.Primary, RoundedCornerShape(15.dp))
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 6.dp)
            ) {
                Text(
                    text,
                    fontSize = 12.sp,
                    color = AppColors.Primary
                )
            }
        }
    }
}

/**
 * Draws one level card. Colors and the action style come in from the caller, and the card itself
 * holds no state.
 */
@Composable
private fun TierCard(
    modifier: Modifier,
    title: String,
    subtitle: String,
    description: String,
    benefits: List<String>,
    highlighted: Boolean,
    color: Color,
    textColor: Color,
    accentColor: Color,
    borderColor: Color,
    badge: String,
    style: PlanActionStyle,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(16.dp)
    // Highlighted cards get one of two dark gradients; unhighlighted cards use the flat Surface
    // color.
    val bg = if (highlighted) {
        // The dark-red gradient is picked only when color equals AppColors.Primary, which is what
        // the SVIP card passes. If that card's color changes, it silently switches to the brown
        // gradient.
        if (color == AppColors.Primary) {
            Modifier.drawBehindGradient(
                150f,
                0f to Color(0xFF2E1512),
                1f to Color(0xFF1C0F0D)
            )
        } else {
            Modifier.drawBehindGradient(
                150f,
                0f to Color(0xFF3A352D),
                1f to Color(0xFF23201C)
            )
        }
    } else {
        Modifier.background(AppColors.Surface)
    }

    // clip comes before both the background and the border, so the gradient is cut to the rounded
    // shape. A highlighted card's border is its color at 55% alpha; others use AppColors.Border.
    // The 224dp minimum height keeps short cards from collapsing.
    Column(
        modifier = modifier
            .clip(shape)
            .then(bg)
            .border(1.dp, if (highlighted) color.copy(alpha = 0.55f) else AppColors.Border, shape)
            .heightIn(min = 224.dp)
            .padding(16.dp)
    ) {
        // Bottom alignment lines the small subtitle up with the foot of the larger title, and the
        // extra 3dp bottom padding raises it slightly.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(title, fontSize = 19.sp, color = textColor, fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily)
            Spacer(Modifier.width(8.dp))
            Text(
                subtitle,
                modifier = Modifier.padding(bottom = 3.dp),
                fontSize = 9.sp,
                color = accentColor.copy(alpha = 0.7f),
                letterSpacing = 1.8.sp
            )
            // This spacer pushes the description to the card's right edge; a long title and
            // description share whatever width is left.
            Spacer(Modifier.weight(1f))
            Text(description, fontSize = 15.sp, color = borderColor, fontWeight = FontWeight.SemiBold, fontFamily = GxSerifFamily)
        }
        Spacer(Modifier.height(12.dp))

        // One bullet row is drawn per benefit. Callers substitute a placeholder when the list is
        // empty, so at least one row always appears.
        benefits.forEach { benefit ->
            Row(modifier = Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.Top) {
                // The 7dp top padding drops the 4dp dot to about the middle of the first 19sp text
                // line, because the row aligns its children to the top.
                Box(
                    modifier = Modifier
                        .padding(top = 7.dp)
                        .size(4.dp)
                        .clip(CircleShape)
                        .background(borderColor)
                )
                Spacer(Modifier.width(8.dp))
                Text(benefit, fontSize = 12.sp, color = accentColor, lineHeight = 19.sp)
            }
        }

        Spacer(Modifier.height(13.dp))
        // The badge receives borderColor and the same onClick that every card gets.
        TierBadge(badge, style, borderColor, onClick)
    }
}
