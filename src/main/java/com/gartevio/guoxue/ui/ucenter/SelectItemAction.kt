/*
 * Click callback that passes the captured thread's id to onSelect.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.QaThread

internal class SelectItemAction(
    private val onSelect: (Int) -> Unit,
    private val t: QaThread,
) : () -> Unit {
    override fun invoke() {
        onSelect(t.getId())
    }
}
