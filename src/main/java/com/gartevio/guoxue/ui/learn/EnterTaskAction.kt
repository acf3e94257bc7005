/*
 * Zero-argument callback that, when invoked, passes its stored task to onEnter.
 */
package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.CatalogTask

class EnterTaskAction(
    private val onEnter: (CatalogTask) -> Unit,
    private val t: CatalogTask,
) : () -> Unit {
    override fun invoke() {
        onEnter(t)
    }
}
