/*
 * Returns the list item for the user's own header. MeInfoHeader gets the current me value, and
 * filed is true only when a self case exists.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.data.BaziMe
import com.gartevio.guoxue.ui.nav.NavActions

private fun selfCaseItem(
    selfCase: BaziCaseItem?,
    ctx: Context,
    nav: NavActions,
    me: MutableState<BaziMe?>,
): @Composable LazyItemScope.() -> Unit = {
    MeInfoHeader(
        user = me.value,
        filed = selfCase != null,
        onClick = remember(selfCase, ctx, nav) {
            { selfCase?.let { reorderCase(ctx, it, nav) } }
        },
    )
}
