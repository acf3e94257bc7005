/*
 * Renders the hepan entry at the given index as a HepanCard, paired with a NavigateToCaseAction
 * built from nav for that same item.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.data.BaziHepanItem
import com.gartevio.guoxue.ui.nav.NavActions

class PaipanItemContent(
    private val nav: NavActions,
    private val items: List<BaziHepanItem>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        val item = items[index]
        HepanCard(item, NavigateToCaseAction(nav, item), composer, 0)
    }
}
