/*
 * Draws a rounded, bordered card that asks the user to sign in. Its text fills the free width, and
 * a pill-shaped label sits on the right. Tapping anywhere on the card runs one remembered action.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.shop.ShopNavAction
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale

class LoginPromptItem(private val densityScale: DensityScale, private val nav: NavActions) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    // Padding comes first, so the margin stays outside the card. Clipping before the background
    // makes the fill follow the rounded corners, and the border uses the same radius so the
    // outline matches the fill.
    val cardModifier = Modifier
      .padding(horizontal = densityScale.scalePx(18))
      .fillMaxWidth(1.0F)
      .clip(RoundedCornerShape(densityScale.scalePx(15)))
      .background(AppColors.Card)
      .border(1.dp, AppColors.Border, RoundedCornerShape(densityScale.scalePx(15)))
    // The action is remembered on nav and rebuilt only when nav changes.
    val onLogin = remember(nav) { ShopNavAction(nav, 4) }
    // Clickable is placed after the clip, so the ripple stays inside the corners. Because the
    // inner padding comes after clickable, the padding area is also tappable.
    Row(
      modifier = cardModifier
        .clickable(onClick = onLogin)
        .padding(densityScale.scalePx(14)),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        "直播课需登录后观看",
        modifier = Modifier.weight(1.0F, true),
        color = AppColors.InkSoft,
        fontSize = densityScale.scaleSp(13)
      )
      // The pill has no click handler of its own, so taps on it fall through to the card's
      // clickable.
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(densityScale.scalePx(14)))
          .background(AppColors.Primary)
          .padding(horizontal = densityScale.scalePx(14), vertical = densityScale.scalePx(6))
      ) {
        Text(
          "去登录",
          color = Color.White,
          fontSize = densityScale.scaleSp(12)
        )
      }
    }
  }

}
