/*
 * Handles a picked sort order by calling onClear(false) first, then forwarding the pick to onFirst
 * when useFirst is true, else to onSecond.
 */
package com.gartevio.guoxue.ui.study

class ItemPickHandler(
    val onClear: (Boolean) -> Unit,
    val useFirst: Boolean,
    val onFirst: (StudySortOrder) -> Unit,
    val onSecond: (StudySortOrder) -> Unit
) : (StudySortOrder) -> Unit {
    override operator fun invoke(picked: StudySortOrder) {
        onClear(false)
        (if (useFirst) onFirst else onSecond)(picked)
    }
}
