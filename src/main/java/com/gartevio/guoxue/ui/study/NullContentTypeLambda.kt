/*
 * Function object that returns null for any course, including a null course.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MyCourseItem

object NullContentTypeLambda : (MyCourseItem?) -> Any? {
    override operator fun invoke(item: MyCourseItem?): Any? = null
}
