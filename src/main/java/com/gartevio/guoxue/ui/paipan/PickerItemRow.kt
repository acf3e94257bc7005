/*
 * Draws one row of a lazy option list: the option's text, a 自定义 tag for entries found in customs,
 * and on the right either a delete action or a check mark. The editing state switches the row
 * between picking and deleting. While it is true, taps on the row are ignored, and custom entries
 * get a 删除 label that removes them from customs. Otherwise, tapping an unselected row calls
 * onPick. Selection compares against current, which is fixed when the row object is built.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.data.LifeAspect
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

class PickerItemRow(
    private val items: List<String>,
    private val current: String,
    private val customs: MutableState<List<String>>,
    private val density: DensityScale,
    private val onPick: (String) -> Unit,
    private val editing: State<Boolean>,
    private val type: LifeAspect
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val it = items[index]
        // current is a plain String, so the highlight only moves when a new PickerItemRow is built
        // with a new value.
        val selected = it == current
        // Membership is read from customs on each composition, so removing an entry drops its tag
        // and delete label on the next recomposition.
        val isCustom = customs.value.contains(it)
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(density.scalePx(46f))
                    .clickable(enabled = !editing.value) { if (!selected) onPick(it) }
                    .padding(horizontal = density.scalePx(18f)),
                horizontalArrangement = Arrangement.spacedBy(density.scalePx(10f)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = it,
                    color = if (selected) AppColors.Gold else Color(0xFF3A352D),
                    fontSize = density.scaleSp(14.5f),
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    fontFamily = GxSansFamily
                )
                if (isCustom) {
                    Text(
                        text = "自定义",
                        color = AppColors.TextWeak,
                        fontSize = density.scaleSp(10f),
                        fontFamily = GxSansFamily
                    )
                }
                // The weighted spacer takes the leftover width, pushing the delete label or check
                // mark to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                if (editing.value) {
                    if (isCustom) {
                        // Tapping assigns customs a new list without this text; the minus operator
                        // drops only its first occurrence.
                        Text(
                            text = "删除",
                            modifier = Modifier.clickable { customs.value = customs.value - it },
                            color = AppColors.Primary,
                            fontSize = density.scaleSp(12.5f),
                            fontFamily = GxSansFamily
                        )
                    }
                } else if (selected) {
                    // The check mark appears only outside editing mode, on the selected row.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        modifier = Modifier.size(density.scalePx(17f)),
                        tint = AppColors.Gold
                    )
                }
            }
            // Hairline divider along the bottom edge
            Box(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF7F1E6))
            )
        }
    }
}
