/*
 * Function object that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.learn

object NullOutputFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
