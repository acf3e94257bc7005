/*
 * Picks a value by kind. Kind 0 gives a hepan item's key or an index-based fallback. Any other
 * kind keeps an earlier y0_2 over a later context element.
 */
package com.gartevio.guoxue.ui.paipan

import com.gartevio.guoxue.data.BaziHepanItem
import e4.y0_2
import kotlin.coroutines.CoroutineContext

/** kind 0：合盘条目的 key，缺省为 "hp_" 加序号；其余：折叠协程上下文时保留首个 y0_2 元素。 */
class FallbackResolver(private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(Paipan: Any?, NewPaipan: Any?): Any? = when (kind) {
        0 -> {
            val id = Paipan as Int
            val item = NewPaipan as BaziHepanItem
            // Example: index 3 with a null key gives "hp_3".
            item.key ?: "hp_$id"
        }
        else -> (Paipan as y0_2?) ?: ((NewPaipan as CoroutineContext.Element) as? y0_2)
    }
}
