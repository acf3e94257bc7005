/*
 * Compose pieces for the learn screen: a tappable round course label, a red gradient button
 * showing three dots, a course action dialog and a quit-course confirmation. Each piece gets sizes
 * from rememberDesignScale, with design pixels converted by scalePx and font sizes by scaleSp.
 * CourseActionSheet reads system bar insets and the layout mode from composition locals, then
 * passes the same callbacks to one of two sheet layouts. None of these functions holds state;
 * callers decide visibility and react to the forwarded clicks.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.gartevio.guoxue.ui.common.drawBehindGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale

@Composable
fun CourseLabel(
  icon: Int,
  label: String,
  background: Color,
  tint: Color,
  modifier: Modifier,
  onClick: () -> Unit,
) {
  val scale = rememberDesignScale()

  // The clickable wraps the caller's modifier, so the icon and the text below it form one tap
  // target.
  Column(
    modifier = modifier.clickable(onClick = onClick),
    verticalArrangement = Arrangement.spacedBy(scale.scalePx(10)),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Clipping comes before background so the fill is drawn as a circle rather than a square.
    Box(
      modifier = Modifier
        .size(scale.scalePx(60))
        .clip(CircleShape)
        .background(background),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        painter = painterResource(icon),
        contentDescription = label,
        modifier = Modifier.size(scale.scalePx(22)),
        tint = tint,
      )
    }
    Text(
      text = label,
      color = Color(0xFF3A352D),
      fontSize = scale.scaleSp(12.5),
    )
  }
}

@Composable
fun LoadingCard(modifier: Modifier, onClick: () -> Unit) {
  val scale = rememberDesignScale()

  // Padding sits outside size, so the 52-unit circle is inset from the end and bottom edges. The
  // clip comes before the gradient and the clickable, so both the fill and the press ripple stay
  // round.
  Box(
    modifier = modifier
      .padding(end = scale.scalePx(18), bottom = scale.scalePx(2))
      .size(scale.scalePx(52))
      .clip(CircleShape)
      .drawBehindGradient(
        168f,
        0f to Color(0xFFC0402F),
        1f to Color(0xFFA5291F),
      )
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(scale.scalePx(4)),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Three small dots
      repeat(3) {
        Box(
          modifier = Modifier
            .size(scale.scalePx(4))
            .clip(CircleShape)
            .background(Color.White),
        )
      }
    }
  }
}

@Composable
fun CourseActionSheet(
  courseTitle: String,
  glyph: String,
  coverIcon: String?,
  onIntro: () -> Unit,
  onShare: () -> Unit,
  onDiscuss: () -> Unit,
  onQuit: () -> Unit,
  onDismiss: () -> Unit,
  showDiscuss: Boolean,
) {
  val scale = rememberDesignScale()
  // System bar insets, converted to dp
  val insets = WindowInsets.systemBars
  val density = LocalDensity.current
  // Despite the Px suffix, both values are Dp. getTop returns raw pixels and toDp divides by the
  // density, so 72 px at density 3 gives 24.dp.
  val topPx = with(density) { insets.getTop(density).toDp() }
  val bottomPx = with(density) { insets.getBottom(density).toDp() }

  Dialog(
    onDismissRequest = onDismiss,
    properties = DialogProperties(usePlatformDefaultWidth = false),
  ) {
    // A phone gets the bottom sheet; wider screens the centred card.
    if (LocalGxLayoutMode.current == LayoutMode.PHONE) {
      // QuitCourseDialogContent returns a composable lambda, which the trailing () invokes at
      // once. Only this phone branch gets the insets. In both branches a null coverIcon becomes an
      // empty string.
      QuitCourseDialogContent(onDismiss, scale, bottomPx, topPx, glyph, courseTitle, coverIcon ?: "", onIntro, showDiscuss, onShare, onDiscuss, onQuit)()
    } else {
      CourseMenuSheet(onDismiss, scale, glyph, courseTitle, coverIcon ?: "", onIntro, showDiscuss, onShare, onDiscuss, onQuit)
    }
  }
}

@Composable
fun QuitCourseDialog(
  courseTitle: String,
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
) {
  val scale = rememberDesignScale()
  val colors = AppColors

  // The confirm button calls only onConfirm. The dialog stays shown until the caller stops
  // composing it.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(onClick = onConfirm) { Text("确认退出") }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) { Text("取消") }
    },
    title = {
      Text(
        text = "退出课程",
        fontSize = scale.scaleSp(16),
        fontWeight = FontWeight.Bold,
        fontFamily = GxSansFamily,
      )
    },
    text = {
      Text(
        text = "「$courseTitle」将从我的课程列表中移出，不影响已购买的权益，可在「已退出」里恢复。",
        color = colors.TextSecondary,
        fontSize = scale.scaleSp(13),
        lineHeight = scale.scaleSp(22),
      )
    },
    containerColor = colors.Card,
  )
}
