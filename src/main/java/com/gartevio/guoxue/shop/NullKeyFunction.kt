/*
 * Key function that returns null for every input, ignoring its argument.
 */
package com.gartevio.guoxue.shop

object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
