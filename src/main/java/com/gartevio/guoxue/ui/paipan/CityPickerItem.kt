/*
 * Renders one centered, tappable city name in a lazy list. The entry equal to the shared city
 * state is highlighted, and tapping a name writes it back into that state.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily

class CityPickerItem(
    private val items: List<String>,
    private val density: DensityScale,
    private val city: MutableState<String>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must fall within items, or the lookup throws.
        val name = items[index]
        // Selection is by exact string equality, so duplicate names in items all show as selected.
        val isSel = name == city.value
        Text(
            text = name,
            color = if (isSel) AppColors.Primary else AppColors.Ink,
            fontSize = density.scaleSp(15f),
            fontWeight = if (isSel) FontWeight.Bold else FontWeight.Normal,
            fontFamily = GxSansFamily,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().clickable { city.value = name }.padding(vertical = density.scalePx(10f))
        )
    }
}
