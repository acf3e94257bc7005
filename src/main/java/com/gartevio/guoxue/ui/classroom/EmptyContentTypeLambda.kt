/*
 * Content-type function that ignores whatever item it gets and returns null.
 */
package com.gartevio.guoxue.ui.classroom

object EmptyContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
