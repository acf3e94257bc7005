/*
 * Function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.shop

object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
