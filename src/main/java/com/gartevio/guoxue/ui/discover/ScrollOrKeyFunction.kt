package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.BaziCaseItem
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Type 0 adds the drag amount to a captured sum; any other type builds a list key
 * from the item id, or from the captured prefix and the index.
 */
internal class ScrollOrKeyFunction(
    val type: Int,
    val captured: Serializable,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The meaning of p1, p2 and captured depends on type, and a mismatched cast throws.
        when (type) {
            0 -> {
                val delta = p2 as Float
                val absSum = (captured as Ref.FloatRef)
                // The signed drag amount is added, so opposite drags cancel out.
                absSum.element = absSum.element + delta
                return Unit
            }
            else -> {
                val index = p1 as Int
                val item = p2 as BaziCaseItem
                // With no id, item 3 under prefix "a" gets the key "n_a_3".
                return item.id ?: ("n_" + (captured as String) + "_" + index)
            }
        }
    }

}
