/*
 * Returns null for any input, so every item gets the same null content type.
 */
package com.gartevio.guoxue.ui.book

internal object NullContentTypeLambda : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = null
}
