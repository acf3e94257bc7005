/*
 * Returns sheet content that reads the current province and city state and wires selection and
 * close callbacks tied to the sheet's visibility flag.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.NavPop

private fun RegionSheetContent(
    prov: MutableState<String>,
    city: MutableState<String>,
    showRegionSheet: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    val p = prov.value
    val c = city.value
    val close = remember { NavPop(7, showRegionSheet) }
    BaziRegionSheetBody(
        prov = p,
        city = c,
        onSelect = remember(prov, city) { ResetDialogStateAction(prov, city, showRegionSheet) },
        onClose = close,
    )
}
