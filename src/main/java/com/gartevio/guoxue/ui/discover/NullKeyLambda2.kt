/*
 * Ignores its argument and returns null for every item.
 */
package com.gartevio.guoxue.ui.discover

object NullKeyLambda2 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
