package com.gartevio.guoxue.ui.paipan

/**
 * Process-wide in-memory holder for the selected tab index; starts at [DEFAULT_TAB].
 */
object PaipanTabState {
    const val DEFAULT_TAB: Int = 1
    /**
     * Volatile so a tab set on one thread is seen by others.
     */
    @Volatile private var tab: Int = DEFAULT_TAB
    fun getTab(): Int = tab
    fun setTab(index: Int) { tab = index }
    fun resetTab() { tab = DEFAULT_TAB }
}
