package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.BannerItem
import kotlin.coroutines.CoroutineContext

// Kind 0 yields an item's key; any other kind folds over coroutine context elements.
internal class DiscoverFlagSelector(
    val first: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (first) {
            0 -> {
                // Kind 0 expects a BannerItem as the second argument and ignores the first.
                val item = p2 as BannerItem
                item.banner
            }
            else -> {
                val found = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                // Once found is true, it stays true for the rest of the fold.
                found || element is e4.u_2
            }
        }
}
