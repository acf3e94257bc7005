/*
 * Renders one catalog task as a tappable card row in a lazy list. The task at the given index is
 * drawn with a check icon, its title and a fixed exam prompt. A tap anywhere on the card hands
 * that task to onEnter. Every size comes from density, so spacing, icon and text scale together.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.DrawableRes
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import dimens.elevatedShadow
import dimens.scaledPadding
import dimens.scaledSize
import shapes.scaledRoundedShape

class LearnItemComposable (
    private val items: List<CatalogTask>,
    private val density: DensityScale,
    private val onEnter: (CatalogTask) -> Unit,
){
    @Composable
    operator fun LazyItemScope.invoke(index: Int){
        // The index comes from the lazy list, and one outside items throws.
        val item = items[index]
        // Modifier order matters: clickable sits before scaledPadding, so the padded area also
        // takes taps, and the border follows the rounded shape.
        Row(
            Modifier.fillMaxWidth()
                .elevatedShadow(10, density)
                .background(AppColors.Card)
                .border(1.dp, Color(0xFFE6DDCC), scaledRoundedShape(10, density))
                .clickable { onEnter(item) }
                .scaledPadding(13, density),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description marks the icon as decorative for accessibility.
            Icon(
                painterResource(DrawableRes.ic_lesson_check), null,
                modifier = Modifier.scaledSize(16, density),
                tint = Color(0xFFB08842)
            )
            Spacer(Modifier.width(density.scalePx(12)))
            // weight(1f) gives the title only the width left after the trailing label is measured,
            // so the label stays visible while a long title is cut to one ellipsized line.
            Text(
                item.title, modifier =
                    Modifier.weight(1f),
                color = AppColors.Ink, fontSize = density.scaleSp(13),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                "去考试 ›",
                color = Color(0xFFB08842),
                fontSize = density.scaleSp(11)
            )
        }
    }
}
