/*
 * Content-type function that returns null for every item it is given.
 */
package com.gartevio.guoxue.ui.classroom

object EmptyHomeworkTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
