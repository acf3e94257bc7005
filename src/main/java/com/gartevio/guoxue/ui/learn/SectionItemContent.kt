/*
 * Composable item that draws one section's header. It passes the section index, the chapter title
 * and the section's task count to renderSectionHeader.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.CatalogNode
import com.gartevio.guoxue.data.CatalogSection
import com.gartevio.guoxue.ui.course.renderSectionHeader
import com.gartevio.guoxue.ui.theme.DensityScale

class SectionItemContent(
    private val density: DensityScale,
    private val section: CatalogSection,
    private val chapter: CatalogNode,
) {


    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // 小节分隔标题
        renderSectionHeader(density, section.index!!,
            chapter.title, section.taskCount)
    }
}
