/*
 * Shows the home header as a lazy-list item, reading the unread count at composition so the header
 * redraws whenever that count changes.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.gartevio.guoxue.ui.nav.NavActions

class HomeHeaderItem(private val nav: NavActions, private val unreadCount: State<Int>) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    HomeLayout(unreadCount.value, nav)
  }

}
