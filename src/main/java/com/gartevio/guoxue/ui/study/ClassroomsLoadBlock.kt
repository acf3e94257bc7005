/*
 * Hands the classroom fetch and the tab name "classrooms" to loadStudyTab.
 */
package com.gartevio.guoxue.ui.study

class ClassroomsLoadBlock {
    suspend fun load() = loadStudyTab(
        tabName = "classrooms",
        block = ClassroomsFetchBlock()::invoke,
    )
}
