package com.gartevio.guoxue.ui.discover

/**
 * 列表项 contentType 的默认实现，始终返回 null。
 */
object NullContentType : (Any?) -> Any? {
    /**
     * Every item shares the same null type, so all rows share one reuse pool.
     */
    override fun invoke(it: Any?): Any? = null
}
