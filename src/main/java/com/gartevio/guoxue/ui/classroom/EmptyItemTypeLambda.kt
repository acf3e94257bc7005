/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.gartevio.guoxue.ui.classroom

object EmptyItemTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
