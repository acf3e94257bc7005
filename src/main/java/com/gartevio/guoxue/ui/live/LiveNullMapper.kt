package com.gartevio.guoxue.ui.live

/**
 * items() 默认的 contentType：恒返回 null。
 */
internal object LiveNullMapper : (Any?) -> Any? {
    /**
     * Every item gets the same type, so all items share one reuse pool.
     */
    override fun invoke(p: Any?) = null
}
