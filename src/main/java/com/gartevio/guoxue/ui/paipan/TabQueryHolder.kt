package com.gartevio.guoxue.ui.paipan

/**
 * One process-wide slot, so only the most recent query's tab is remembered.
 */
internal object TabQueryHolder {
    private var query: String? = null                  // 哪个查询的 Tab / which query the tab belongs to
    private var tab: Int = 1                              // 排盘子 Tab / which sub-tab
    fun setTabAndQuery(t: Int, q: String) { query = q; tab = t }
    fun reset() { query = null; tab = 1 }
    fun tabFor(q: String) = if (query == q) tab else 1    // 同一查询内记住 Tab，否则回到 1 / persist within a query, otherwise fall back to 1
}
