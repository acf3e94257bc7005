/*
 * Function object that returns null for every classroom item it receives.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.ClassroomItem

object NullItemLambda : (ClassroomItem) -> Any? {
    override operator fun invoke(classroomItem: ClassroomItem): Any? = null
}
