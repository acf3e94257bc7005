/*
 * Content-type function that returns null for every item.
 */
package com.gartevio.guoxue.ui.live

object ContentTypeLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
