/*
 * Hands the enrolling fetch and the tab name "enrolling" to loadStudyTab.
 */
package com.gartevio.guoxue.ui.study

class EnrollingLoadBlock {
    suspend fun load() = loadStudyTab(
        tabName = "enrolling",
        block = EnrollingFetchBlock()::invoke,
    )
}
