/*
 * Gives every item the same null content type, so all rows share one type.
 */
package com.gartevio.guoxue.ui.ucenter

object NullContentTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
