/*
 * Reusable Compose pieces for the paipan screens: section frames, label/value rows, check and
 * switch toggles, a segmented option picker, info and tagged lists, and a full-screen header. Each
 * piece calls rememberDesignScale and passes almost every size through scalePx or scaleSp, so one
 * scale factor resizes the whole layout. None of them keep their own state: checked, enabled and
 * selected values come in as parameters, and taps are only reported through callbacks. The caller
 * must pass the new value back before anything changes on screen. TitledSection stacks
 * TitleWithSubtitle over ContentContainer, and NavigationHeader wraps caller content in
 * PaipanTopBar and PaipanScrollBody.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.FiveElementColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.GxSerifFamily

// Shared composable building blocks for the paipan screens.

@Composable
fun ContentContainer(content: @Composable ColumnScope.() -> Unit) {
  // The column is clipped before the background is drawn, so the Surface fill follows the 16-unit
  // rounded corners. The border uses the same radius, so the outline matches that clipped edge.
  // Content runs in ColumnScope, which lets callers use weight and alignment on their children.
  val scale = rememberDesignScale()
  Column(
    modifier = Modifier.fillMaxWidth()
      .clip(RoundedCornerShape(scale.scalePx(16)))
      .background(AppColors.Surface)
      .border(scale.scalePx(1), AppColors.Border, RoundedCornerShape(scale.scalePx(16)))
  ) { content() }
}

/**
 * Shows the subtitle only when it is non-null. Its tap calls onClick when onClick is non-null;
 * with a null callback the tap does nothing.
 */
@Composable
fun TitleWithSubtitle(title: String, subtitle: String?, onClick: (() -> Unit)?) {
  val scale = rememberDesignScale()
  Row(
    modifier = Modifier.fillMaxWidth().padding(horizontal = scale.scalePx(4)),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Short accent bar in front of the title
    Box(Modifier.width(scale.scalePx(12)).height(scale.scalePx(2)).background(PaipanColors.HintLine))
    Spacer(Modifier.width(scale.scalePx(8)))
    Text(title, color = AppColors.Ink, fontSize = scale.scaleSp(13.5f), fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold)
    if (subtitle != null) {
      // This weighted spacer takes all the leftover width, which pushes the subtitle to the far
      // right. Without a subtitle nothing follows the title, so the title stays at the left.
      Spacer(Modifier.weight(1f))
      Text(
        subtitle,
        modifier = Modifier.clickable { onClick?.invoke() },
        color = PaipanColors.HintLine,
        fontSize = scale.scaleSp(11.5f)
      )
    }
  }
}

/**
 * The whole row is the tap target, and the minimum height of 46 keeps it tall enough even for a
 * one-line label. A tap reports !checked; the tick box only changes after the caller feeds that
 * value back as checked.
 */
@Composable
fun CheckToggleRow(label: String, checked: Boolean, onToggle: (Boolean) -> Unit) {
  val scale = rememberDesignScale()
  Row(
    modifier = Modifier.fillMaxWidth()
      .heightIn(min = scale.scalePx(46))
      .clickable { onToggle(!checked) }
      .padding(horizontal = scale.scalePx(14), vertical = scale.scalePx(11)),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The label is weighted so it takes the remaining width. The tick box then stays at the right
    // edge, and a long label wraps instead of pushing the box off the row.
    Text(label, modifier = Modifier.weight(1f), color = PaipanColors.RowInk, fontSize = scale.scaleSp(13.5f))
    Spacer(Modifier.width(scale.scalePx(9)))
    // When checked, the box gets a gold fill, a Card-coloured border and a tick. When unchecked,
    // it is transparent with a FillDisabled border. The tick's line height equals its font size,
    // so its text box is no taller than the glyph and it stays centred in the 19-unit box.
    Box(
      modifier = Modifier
        .size(scale.scalePx(19))
        .clip(RoundedCornerShape(scale.scalePx(5)))
        .background(if (checked) PaipanColors.OnPrimaryGold else Color.Transparent)
        .border(
          width = scale.scalePx(1.5f),
          color = if (checked) AppColors.Card else AppColors.FillDisabled,
          shape = RoundedCornerShape(scale.scalePx(5))
        ),
      contentAlignment = Alignment.Center
    ) {
      if (checked) {
        Text(
          "✓", color = PaipanColors.OnFillInk, fontSize = scale.scaleSp(11f),
          fontWeight = FontWeight.Bold, lineHeight = scale.scaleSp(11f)
        )
      }
    }
  }
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun CaptionText(text: String, bold: Boolean) {
  // Draws a full-width caption strip on Surface. The text is always bold serif in the secondary
  // colour, with 0.75 sp letter spacing.
  val scale = rememberDesignScale()
  Row(
    modifier = Modifier.fillMaxWidth()
      .background(AppColors.Surface)
      .padding(horizontal = scale.scalePx(14), vertical = scale.scalePx(8)),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      text, color = AppColors.TextSecondary, fontSize = scale.scaleSp(12.5f),
      fontWeight = FontWeight.Bold, fontFamily = GxSerifFamily, letterSpacing = scale.scaleSp(0.75f)
    )
  }
}

@Suppress("UNUSED_PARAMETER")
@Composable
fun LabelValueRow(
  label: String, value: String, extra: String = "",
  labelSelected: Boolean = false, labelColor: Color? = null, labelFont: FontWeight? = FontWeight.Normal,
  labelSerif: Boolean = false, valueColor: Color? = null, valueSerif: Boolean = false, valueWeight: FontWeight? = null,
) {
  // The label column is weighted, so it takes whatever width the value leaves over. The value is
  // capped at 196 scaled units and aligned to the end, so a long value wraps at the right edge.
  // Null labelColor, valueColor and valueWeight fall back to RowInk, InkSoft and Text's default
  // weight. A false serif flag passes a null fontFamily, so Text's default family is used.
  val scale = rememberDesignScale()
  Row(
    modifier = Modifier.fillMaxWidth()
      .heightIn(min = scale.scalePx(46))
      .padding(horizontal = scale.scalePx(14), vertical = scale.scalePx(11)),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(scale.scalePx(3))) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(scale.scalePx(6)),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          label, color = labelColor ?: PaipanColors.RowInk, fontSize = scale.scaleSp(13.5f),
          fontWeight = labelFont, fontFamily = if (labelSerif) GxSerifFamily else null
        )
      }
      // The extra line appears only when it is non-empty. Its line height is 1.6 times the font
      // size, for example 10.5 × 1.6 = 16.8 sp.
      if (extra.isNotEmpty()) {
        Text(extra, color = AppColors.TextWeak, fontSize = scale.scaleSp(10.5f), lineHeight = scale.scaleSp(10.5f * 1.6f))
      }
    }
    Spacer(Modifier.width(scale.scalePx(9)))
    Text(
      value,
      modifier = Modifier.widthIn(max = scale.scalePx(196)),
      color = valueColor ?: AppColors.InkSoft,
      fontSize = scale.scaleSp(12.5f),
      fontWeight = valueWeight,
      fontFamily = if (valueSerif) GxSerifFamily else null,
      textAlign = TextAlign.End
    )
  }
}

@Composable
fun InfoList(lines: List<String>) {
  // With no lines the function returns before composing anything, so no empty warm box appears.
  if (lines.isEmpty()) return
  val scale = rememberDesignScale()
  Row(
    modifier = Modifier.fillMaxWidth()
      .clip(RoundedCornerShape(scale.scalePx(13)))
      .background(AppColors.SurfaceWarm)
      .border(scale.scalePx(1), AppColors.Border, RoundedCornerShape(scale.scalePx(13)))
      .padding(horizontal = scale.scalePx(12), vertical = scale.scalePx(10))
  ) {
    // The 2-unit top padding lowers the gold "i" badge to sit level with the first text line, not
    // the top of the box.
    Box(
      modifier = Modifier
        .padding(top = scale.scalePx(2))
        .size(scale.scalePx(15))
        .clip(CircleShape)
        .background(AppColors.Gold),
      contentAlignment = Alignment.Center
    ) {
      Text("i", color = Color.White, fontSize = scale.scaleSp(10f), fontWeight = FontWeight.Bold)
    }
    Spacer(Modifier.width(scale.scalePx(9)))
    Column(verticalArrangement = Arrangement.spacedBy(scale.scalePx(4))) {
      lines.forEach { line ->
        Text(line, color = AppColors.Teal, fontSize = scale.scaleSp(11f), lineHeight = scale.scaleSp(19.25f))
      }
    }
  }
}

@Composable
fun HorizontalDivider() {
  val scale = rememberDesignScale()
  // A 1-unit scaled rule that fills the available width.
  Box(modifier = Modifier.fillMaxWidth().height(scale.scalePx(1)).background(PaipanColors.LineWeak))
}

@Composable
fun SelectableOptions(label: String, value: String, options: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
  val scale = rememberDesignScale()
  Column(
    modifier = Modifier.fillMaxWidth().padding(horizontal = scale.scalePx(14), vertical = scale.scalePx(12)),
    verticalArrangement = Arrangement.spacedBy(scale.scalePx(9))
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(scale.scalePx(7)),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(label, color = AppColors.Ink, fontSize = scale.scaleSp(14f), fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold)
      if (value.isNotEmpty()) Text(value, color = AppColors.TextWeak, fontSize = scale.scaleSp(10.5f))
    }
    Row(
      modifier = Modifier.fillMaxWidth()
        .clip(RoundedCornerShape(scale.scalePx(18)))
        .background(AppColors.SurfaceWarm)
        .border(scale.scalePx(1), AppColors.Border, RoundedCornerShape(scale.scalePx(18)))
        .padding(scale.scalePx(3))
    ) {
      options.forEachIndexed { idx, opt ->
        val selected = idx == selectedIndex
        Box(
          modifier = Modifier
            .weight(1f)
            .clip(RoundedCornerShape(scale.scalePx(15)))
            .background(if (selected) AppColors.Surface else Color.Transparent)
            .clickable { onSelect(idx) }
            .padding(vertical = scale.scalePx(8)),
          contentAlignment = Alignment.Center
        ) {
          Text(
            opt, color = if (selected) AppColors.Ink else AppColors.TextWeak,
            fontSize = scale.scaleSp(13.5f), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontFamily = GxSerifFamily, textAlign = TextAlign.Center
          )
        }
      }
    }
  }
}

@Composable
fun ItemList(items: List<TaggedLine>) {
  // Returns without composing anything when the list is empty.
  if (items.isEmpty()) return
  val scale = rememberDesignScale()
  Column(
    modifier = Modifier.fillMaxWidth()
      .background(Color(0xFFFDF6F3))
      .padding(start = scale.scalePx(14), top = scale.scalePx(2), end = scale.scalePx(14), bottom = scale.scalePx(12)),
    verticalArrangement = Arrangement.spacedBy(scale.scalePx(3))
  ) {
    items.forEach { item ->
      Row(horizontalArrangement = Arrangement.spacedBy(scale.scalePx(7))) {
        Text(
          item.tag,
          modifier = Modifier.width(scale.scalePx(14)).alignByBaseline(),
          color = Color(FiveElementColors.colorOfFirstChar(item.tag)),
          fontSize = scale.scaleSp(12f),
          fontWeight = FontWeight.Bold,
          fontFamily = GxSerifFamily
        )
        Text(
          item.text,
          modifier = Modifier.alignByBaseline(),
          color = if (item.highlighted) AppColors.Primary else AppColors.TextSecondary,
          fontSize = scale.scaleSp(11f),
          fontWeight = if (item.highlighted) FontWeight.Bold else FontWeight.Normal,
          lineHeight = scale.scaleSp(18.7f)
        )
      }
    }
  }
}

@Composable
fun NavigationHeader(title: String, nav: NavActions, content: @Composable ColumnScope.() -> Unit) {
  val scale = rememberDesignScale()
  // The outer column fills the screen with the Page colour. Below the header, only
  // PaipanScrollBody's content is laid out.
  Column(modifier = Modifier.fillMaxSize().background(AppColors.Page)) {
    // The background comes before statusBarsPadding in the chain, so the Surface colour extends
    // behind the status bar while the top bar is pushed below it.
    Column(modifier = Modifier.fillMaxWidth().background(AppColors.Surface).statusBarsPadding()) {
      PaipanTopBar(title, { nav.back() })
      // This divider uses a fixed 1.dp, not scalePx, so its thickness does not follow the design
      // scale.
      Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Line))
    }
    PaipanScrollBody {
      Column(modifier = Modifier.fillMaxWidth().padding(scale.scalePx(14))) { content() }
    }
  }
}

@Composable
fun SettingCard(title: String, enabled: Boolean, subtitle: String = "", extra: String = "", onToggle: (Boolean) -> Unit) {
  // Unlike CheckToggleRow, only the switch track is clickable; tapping the title text does
  // nothing. The subtitle's line height is 10.5 × 1.6 = 16.8 sp.
  val scale = rememberDesignScale()
  Column(
    modifier = Modifier.fillMaxWidth()
      .heightIn(min = scale.scalePx(46))
      .padding(start = scale.scalePx(14), top = scale.scalePx(10), end = scale.scalePx(14), bottom = scale.scalePx(10)),
    verticalArrangement = Arrangement.spacedBy(scale.scalePx(8))
  ) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(scale.scalePx(3))) {
        Text(
          title, color = PaipanColors.RowInk, fontSize = scale.scaleSp(13.5f),
          fontWeight = FontWeight.Normal, fontFamily = GxSansFamily
        )
        if (subtitle.isNotEmpty()) {
          Text(
            subtitle, color = AppColors.TextWeak, fontSize = scale.scaleSp(10.5f),
            fontFamily = GxSansFamily, lineHeight = scale.scaleSp(10.5f * 1.6f)
          )
        }
        if (extra.isNotEmpty()) {
          Text(extra, color = AppColors.TextWeak, fontSize = scale.scaleSp(10.5f), fontFamily = GxSansFamily)
        }
      }
      Spacer(Modifier.width(scale.scalePx(10)))
      // Switch track
      Box(
        modifier = Modifier
          .width(scale.scalePx(42))
          .height(scale.scalePx(25))
          .clip(RoundedCornerShape(scale.scalePx(13)))
          .background(if (enabled) AppColors.Gold else AppColors.FillDisabled)
          .clickable { onToggle(!enabled) }
      ) {
        // Switch thumb
        Box(
          Modifier
            .offset(x = scale.scalePx(if (enabled) 19.5f else 2.5f), y = scale.scalePx(2.5f))
            .size(scale.scalePx(20))
            .shadow(scale.scalePx(2), CircleShape, ambientColor = Color(0xFF3C2D1E), spotColor = Color(0xFF3C2D1E))
            .clip(CircleShape)
            .background(AppColors.Surface)
        )
      }
    }
  }
}

@Composable
fun ClickableOptionCard(title: String, subtitle: String = "", selected: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
  val scale = rememberDesignScale()
  // The title colour is chosen from the selection first. The disabled branch below then fades that
  // same colour to 45% alpha, so a disabled selected option keeps its Line hue.
  val titleColor = if (selected) AppColors.Line else AppColors.Ink
  Row(
    modifier = Modifier.fillMaxWidth()
      .heightIn(min = scale.scalePx(46))
      .background(if (selected) Color(0xFFFDF6F3) else Color.Transparent)
      .then(if (enabled) Modifier.clickable { onClick() } else Modifier)
      .padding(horizontal = scale.scalePx(14), vertical = scale.scalePx(11)),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(scale.scalePx(3))) {
      Text(
        title, color = if (enabled) titleColor else titleColor.copy(alpha = 0.45f),
        fontSize = scale.scaleSp(13.5f), fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
      )
      if (subtitle.isNotEmpty()) Text(subtitle, color = AppColors.TextWeak, fontSize = scale.scaleSp(10.5f))
    }
    Spacer(Modifier.width(scale.scalePx(10)))
    // When selected, this circle is filled with HintLine and shows a tick, with a Line border.
    // When not selected, it is an empty circle with a FillDisabled outline.
    Box(
      modifier = Modifier
        .size(scale.scalePx(20))
        .clip(CircleShape)
        .background(if (selected) PaipanColors.HintLine else Color.Transparent)
        .border(
          width = scale.scalePx(1.5f),
          color = if (selected) AppColors.Line else AppColors.FillDisabled,
          shape = CircleShape
        ),
      contentAlignment = Alignment.Center
    ) {
      if (selected) {
        Text(
          "✓", color = PaipanColors.OnFillInk, fontSize = scale.scaleSp(11f),
          fontWeight = FontWeight.Bold, lineHeight = scale.scaleSp(11f)
        )
      }
    }
  }
}

@Composable
fun TitledSection(
  title: String,
  subtitle: String? = null,
  onSubtitleClick: () -> Unit = {},
  content: @Composable ColumnScope.() -> Unit
) {
  // The title row sits 7 units above the rounded content box. A null subtitle hides the header's
  // right-hand text, and onSubtitleClick defaults to doing nothing.
  val scale = rememberDesignScale()
  Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(scale.scalePx(7))) {
    TitleWithSubtitle(title, subtitle, onSubtitleClick)
    ContentContainer(content)
  }
}
