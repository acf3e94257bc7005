package com.gartevio.guoxue.ui.discover

/**
 * Lambda that takes one arg and always returns null.
 */
object NullResultLambda2 : (Any?) -> Any? {
    /**
     * Every input, null included, gives null, and the call never throws.
     */
    override fun invoke(p1: Any?): Any? = null
}
