/*
 * Renders the entries of the group filter dropdown as a composable ColumnScope lambda: a fixed
 * entry that clears the filter, a fixed entry for value 0, then one entry per group that has an
 * id. Each entry is highlighted when its value equals groupFilter, and clicking it closes the menu
 * through showGroupMenu before writing the new filter value.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.DlrRecordGroup
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.notoSansFont

class DropdownGroupMenu(
    private val groupFilter: MutableState<Int?>,
    private val showGroupMenu: MutableState<Boolean>,
    private val groups: MutableState<List<DlrRecordGroup>>,
    private val density: DensityScale,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // A null filter means no group restriction, and this is the entry highlighted while
        // nothing is chosen.
        groupMenuItem(density, showGroupMenu, "全部", groupFilter.value == null) { groupFilter.value = null }
        groupMenuItem(density, showGroupMenu, "未分组", groupFilter.value == 0) { groupFilter.value = 0 }
            // Groups without an id cannot be selected and are skipped; the label shows the record count.
            groups.value.forEach { g ->
                val id = g.id ?: return@forEach
                // The label is built from the name and the count, each with a fallback: a null
                // name and a count of 5 give "(5)", and a name "A" with a null count gives "A(0)".
                groupMenuItem(density, showGroupMenu, (g.name ?: "") + "(" + (g.count ?: 0) + ")", groupFilter.value == id) { groupFilter.value = id }
            }
    }

    companion object {
        @Composable
        fun groupMenuItem(
            density: DensityScale,
            showMenu: MutableState<Boolean>,
            label: String,
            active: Boolean,
            onClick: () -> Unit,
        ) {
            // The click handler sets showMenu to false before running onClick, so every entry
            // closes the menu when chosen. The active entry is drawn in Primary and the others in
            // Ink.
            DropdownMenuItem(text = {
                Text(
                    text = label,
                    fontSize = density.scaleSp(13.5f),
                    fontFamily = notoSansFont(),
                    color = if (active) AppColors.Primary else AppColors.Ink,
                )
            }, onClick = {
                showMenu.value = false
                onClick()
            })
        }
    }
}
