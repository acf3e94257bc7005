/*
 * Emits a flat sequence of task groups into the given scope: first the course's top-level tasks,
 * then, for each section, an optional chapter header with its tasks, then the tasks of each of the
 * section's unit nodes. Each group is passed as a count plus key, content-type and item-content
 * lambdas built over one task list, so the count and the lambdas stay in step. Selection, theme,
 * expansion and progress style reach every item unchanged, and all items share one click callback.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogSection
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.shop.ShopMappingLambda
import com.gartevio.guoxue.ui.course.ItemKeyMapper
import com.gartevio.guoxue.ui.theme.DensityScale

internal class ChapterListBuilder(
    private val course: CourseCatalog,
    private val units: ArrayList<CatalogSection>,
    private val selectedId: Int,
    private val theme: DensityScale,
    private val expanded: Boolean,
    private val progressStyle: Int,
    private val onItemClick: (Int) -> Unit
) : (w.A_2) -> Unit {
    override fun invoke(scope: w.A_2) {
        val list: List<CatalogTask> = course.getTopTasks()
        val e_ = V2.e_2(6)
        val d1 = TaskContentTypeNone
        val size = list.size
        val e1 = TaskKeyLookup(e_, list)
        val f1 = TaskContentTypeLookup(d1, list)
        val g2 =
            TaskListItem(list, selectedId, theme, expanded, progressStyle, onItemClick)
        scope.c(size, e1, f1, W.a_2(-632812321, true, g2))
        for (section in units) {
            // Whether the section has a chapter node. It goes to the indented items of the
            // chapter's tasks and also to those of the unit tasks, so unit tasks inside a section
            // with a chapter get it as true.
            val z = section.chapterNode != null
            val node = section.chapterNode
            if (node != null) {
                val s1 = D.n0_2.d(node.getId(), "learn_chap_")
                val c2 = SectionItemContent(
                    theme,
                    section,
                    node
                )
                w.A_2.d(scope, s1, W.a_2(-489153906, true, c2), 2)
                val list1 = node.getTasks()
                val r4_ = ShopMappingLambda(8)
                val size1 = list1.size
                val i1 = SectionKeyLookup(r4_, list1)
                val j1 = SectionContentTypeLookup(SectionContentTypeNone, list1)
                val k1 =
                    IndentedTaskListItem(list1, theme, selectedId, expanded, progressStyle, z, onItemClick)
                scope.c(size1, i1, j1, W.a_2(-632812321, true, k1))
            }
            for (unit in section.getUnitNodes()) {
                val list1 = unit.getTasks()
                val i_ = ItemKeyMapper(8)
                val l1 = ChapterContentTypeNone
                val size1 = list1.size
                val m1 = ChapterKeyLookup(i_, list1)
                val n1 = ChapterContentTypeLookup(l1, list1)
                val o2 =
                    IndentedTaskListItemAlt(list1, theme, selectedId, expanded, progressStyle, z, onItemClick)
                scope.c(size1, m1, n1, W.a_2(-632812321, true, o2))
            }
        }
    }
}
