/*
 * Builds a suspend block that sets the refreshing flag, loads the home data into the given states,
 * and then clears the flag.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.data.LiveScheduleItem
import kotlinx.coroutines.CoroutineScope

fun HomeRefreshCoroutine(refreshing: MutableState<Boolean>, sections: MutableState<List<HomeSection>>, lives: MutableState<List<LiveScheduleItem>>, ovLives: MutableState<List<BannerItem>>, subscribedMap: MutableState<Map<Int, Boolean>>, signupOverride: MutableState<Map<Int, Int>>): suspend CoroutineScope.() -> Unit = {
  refreshing.value = true
  try {
    loadHomeData(sections, lives, ovLives, subscribedMap, signupOverride)
  } finally {
    // Because this runs in finally, the flag clears even when loading throws or is cancelled, so
    // the list does not stay stuck showing its placeholder.
    refreshing.value = false
  }
}
