/*
 * Content-type function that returns null no matter which item is passed.
 */
package com.gartevio.guoxue.ui.classroom

object EmptyLessonTypeLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
