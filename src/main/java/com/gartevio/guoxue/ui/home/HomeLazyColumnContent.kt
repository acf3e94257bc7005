/*
 * Fills the home LazyColumn in a fixed order: the header, then either a single placeholder while
 * refreshing or the live block followed by the content sections, and always a closing item last.
 * Each row is a small object whose invoke renders inside its lazy item. Section rows get string
 * keys built from the section key, while the other items stay keyed by position.
 */
package com.gartevio.guoxue.ui.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

class HomeLazyColumnContent(val lives: List<HomeLive>, val nav: NavActions, val unreadCount: State<Int>, val refreshing: MutableState<Boolean>, val ovRows: List<HomeLive>, val densityScale: DensityScale, val scope: CoroutineScope, val context: Context, val subscribedMap: MutableState<Map<Int, Boolean>>, val subscribing: MutableState<Boolean>, val signupOverride: MutableState<Map<Int, Int>>, val sections: MutableState<List<HomeSection>>) : Function1<LazyListScope, Unit> {
  override fun invoke(it: LazyListScope) {
    val header = HomeHeaderItem(nav, unreadCount)
    it.item { header(this) }
    // While refreshing, neither lives nor sections are added, so stale content is not shown under
    // the placeholder.
    if (refreshing.value) {
      it.item(content = ComposableSingletons.lambda1)
    } else {
      // Only the first live is shown on the home page.
      val hotRows = lives.take(1)
      // If there are no lives and the user is signed in, nothing is added here. If signed out, a
      // message item and the login card appear instead.
      if (hotRows.isEmpty()) {
        if (!(AuthStorage.isLoggedIn)) {
          it.item(content = ComposableSingletons.lambda2)
          val loginPrompt = LoginPromptItem(densityScale, nav)
          it.item { loginPrompt(this) }
        }
      } else {
        val liveHeader = LiveSectionHeaderItem(nav, ovRows)
        it.item { liveHeader(this) }
        val homeLivesItem = HomeLivesItem(subscribedMap, subscribing, signupOverride, context, nav, densityScale, scope, hotRows)
        it.item { homeLivesItem(this) }
      }

      for (section in sections.value) {
        // A section with an empty list adds no items at all, not even its title.
        if(!(section.list.isEmpty())) {
          // Section keys must be distinct, because a LazyColumn does not allow two items with the
          // same key.
          val secKey = "sec-title-" + (section.key)
          val sectionHeader = SectionHeaderItem(section, nav)
          it.item(key = secKey) { sectionHeader(this) }
          // The "mingshi" section renders as one item. Every other section is split into rows of
          // two.
          if ((section.key) == "mingshi") {
            val sectionBody = HomeItemContent(section, nav)
            it.item(key = "sec-body-mingshi") { sectionBody(this) }
          } else {
            val sectionKey = section.key
            // For example, five entries become rows of 2, 2 and 1, keyed hot-row-<key>-0 to
            // hot-row-<key>-2.
            section.list.chunked(2).forEachIndexed { rowIdx, row ->
              val rowKey = "hot-row-" + sectionKey + "-" + rowIdx
              val rowContent = HomeRowsContent(nav, row)
              it.item(key = rowKey) { rowContent(this) }
            }
          }
        }
      }
    }

    it.item(content = ComposableSingletons.lambda3)
  }

}
