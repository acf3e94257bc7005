/*
 * Renders a section's title row. Only the section keyed "hot" gets a "more" link with a remembered
 * action, and every other section shows a plain title with no link.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.ui.discover.NavActionRunnable
import com.gartevio.guoxue.ui.nav.NavActions

class SectionHeaderItem(private val sec: HomeSection, private val nav: NavActions) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    if ((sec.key) == "hot") {
      val title = sec.title
      // This is remembered on nav only, so the action is rebuilt only when nav changes.
      val onMore = remember(nav) { NavActionRunnable(nav, 6) }
      SectionHeader(
          title,
          "更多 ›",
          onMore
      )
    } else {
      SectionHeader(
          sec.title,
          null
      )
    }
  }

}
