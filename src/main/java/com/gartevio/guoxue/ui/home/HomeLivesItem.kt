/*
 * Lays out the given lives as a padded, evenly spaced column inside one lazy item. Each row shows
 * its subscription state from the shared map and gets a subscribe action built from the shared
 * states, plus an open callback.
 */
package com.gartevio.guoxue.ui.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gartevio.guoxue.shop.ShopLaunchAction
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope

class HomeLivesItem(private val subscribedMap: MutableState<Map<Int, Boolean>>, private val subscribing: MutableState<Boolean>, private val signupOverride: MutableState<Map<Int, Int>>, private val context: Context, private val nav: NavActions, private val densityScale: DensityScale, private val scope: CoroutineScope, private val homeLives: List<HomeLive>) {
  @Composable
  operator fun invoke(itemScope: LazyItemScope) {
    Column(
      modifier = Modifier.padding(start = densityScale.scalePx(18), end = densityScale.scalePx(18), bottom = densityScale.scalePx(8)),
      verticalArrangement = Arrangement.spacedBy(densityScale.scalePx(10))
    ) {
      for (live in homeLives) {
        // Ties each row's remembered action to its live rather than its position, so a reorder
        // does not give one live another live's action.
        key(live.key) {
          // An absent id counts as not subscribed, as does false. Only an explicit true marks the
          // live as subscribed.
          val isSubscribed = (subscribedMap.value).get(live.videoId) == true
          // The action is rebuilt only when nav, scope, context or live changes. The state holders
          // it writes to are not keys, so it keeps the holders it captured when it was built.
          val onSubscribe = remember(nav, scope, context, live) {
            ShopLaunchAction(subscribing, subscribedMap, signupOverride, context, live, nav, scope)
          }
          LiveRowItem(live, isSubscribed, onSubscribe, { live.onOpen() })
        }
      }
    }
  }

}
