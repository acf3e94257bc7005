/*
 * Click handler that opens CsChatState with the course title and the source id "classroom:" plus
 * the course id, so id 7 gives classroom:7.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.cs.CsChatState

internal class ClassroomTrackAction(private val course: com.gartevio.guoxue.data.ClassroomCatalogItem) : () -> Unit {
    override fun invoke() {
        val recordId = "classroom:${course.id}"
        CsChatState.openWithSource(recordId, course.title)
    }
}
