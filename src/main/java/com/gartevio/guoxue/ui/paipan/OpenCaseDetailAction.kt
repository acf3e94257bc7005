/*
 * A callback that calls reorderCase with the context, case and navigation captured when it was
 * built.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import com.gartevio.guoxue.data.BaziCaseItem
import com.gartevio.guoxue.ui.nav.NavActions

private class OpenCaseDetailAction(
    private val ctx: Context,
    private val c: BaziCaseItem,
    private val nav: NavActions,
) : () -> Unit {
    override fun invoke() = reorderCase(ctx, c, nav)
}
