/*
 * Fills a LazyList with the course's top-level tasks, then for each section an optional chapter
 * header with its tasks, followed by each unit header with its tasks, all sending clicks to one
 * callback. Keys differ by kind: top tasks use the raw id, chapter tasks become "task_" plus id
 * through ItemKeyMapper(0), and headers use "node_" plus id, so all keys in the list must stay
 * unique across these kinds.
 */
package com.gartevio.guoxue.ui.course

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.CatalogSection
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.TransformLambda
import com.gartevio.guoxue.ui.theme.DensityScale

/** 目录列表内容：先平铺顶层任务，再按章节依次放章节头及其任务、各单元头及其任务。 */
internal class CourseListContent(
    val course: CourseCatalog,
    val nodes: ArrayList<CatalogSection>,
    val theme: DensityScale,
    val enabled: Boolean,
    val onNodeClick: (CatalogTask) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.items(
            course.topTasks,
            key = { it.id },
        ) { task -> TaskRow(task, theme, enabled, onClick = onNodeClick) }
        nodes.forEach { s ->
            // 有章节头时，该章节下的所有任务行都收到 true
            val seq = s.chapterNode != null
            s.chapterNode?.let { ch ->
                listScope.item(key = "node_${ch.id}") { renderSectionHeader(theme, s.index ?: 0, ch.title, s.taskCount) }
                listScope.items(
                    ch.tasks,
                    key = ItemKeyMapper(0),
                ) { task -> IndentedTaskRow(task, seq, theme, enabled, onClick = onNodeClick) }
            }
            // Unit rows are added even when the section has no chapter node, and their tasks then
            // get seq false.
            s.unitNodes.forEach { u ->
                listScope.item(key = "node_${u.id}") { UnitTitleRow(u, theme) }
                listScope.items(
                    u.tasks,
                    key = TransformLambda(2),
                ) { task -> IndentedTaskRow(task, seq, theme, enabled, onClick = onNodeClick) }
            }
        }
    }
}
