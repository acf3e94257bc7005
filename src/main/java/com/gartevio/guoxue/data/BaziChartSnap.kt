/*
 * Wraps chart content and derives three flags from private parameters: two equal-to-one checks and
 * one passed-through boolean.
 */
package com.gartevio.guoxue.data

data class BaziChartSnap(
    val content: BaziContent,
    private val params: BaziParams,
    private val origin: CompareSlot,
) {
    val isRuleOne: Boolean get() = params.zwzs == 1
    val isStatusOne: Boolean get() = params.dfs == 1
    val isEnabled: Boolean get() = params.hourUnknown
}
