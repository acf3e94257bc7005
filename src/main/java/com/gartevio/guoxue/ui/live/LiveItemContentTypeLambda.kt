/*
 * Turns a per-item contentType function into the index-based lookup a lazy list calls.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.ResultMapper

/**
 * LazyListScope items() 的 contentType 参数：按位置取条目并计算 contentType。
 */
internal class LiveItemContentTypeLambda(
    private val contentType: (ResultMapper) -> Any?,
    private val items: List<ResultMapper>
) : (Int) -> Any? {
    /**
     * An index outside items throws.
     */
    override fun invoke(p: Int): Any? = contentType(items[p])
}
