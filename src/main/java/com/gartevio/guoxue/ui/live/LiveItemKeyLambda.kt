/*
 * Turns a per-item key function into the index-based lookup a lazy list calls; keys must be
 * non-null.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.ResultMapper

/**
 * LazyListScope items() 的 key 参数：按位置取条目并计算 key。
 */
internal class LiveItemKeyLambda(
    private val key: (ResultMapper) -> Any,
    private val items: List<ResultMapper>
) : (Int) -> Any {
    /**
     * An index outside items throws.
     */
    override fun invoke(p: Int): Any = key(items[p])
}
