/*
 * Hands the live schedule fetch and the tab name "lives" to loadStudyTab.
 */
package com.gartevio.guoxue.ui.study

class LivesLoadBlock {
    suspend fun load() = loadStudyTab(
        tabName = "lives",
        block = LivesFetchBlock()::invoke,
    )
}
