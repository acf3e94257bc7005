/*
 * Function object that returns null for any value, null included.
 */
package com.gartevio.guoxue.ui.study

object NullKeyLambda : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? = null
}
