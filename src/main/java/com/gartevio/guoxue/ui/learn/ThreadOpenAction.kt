package com.gartevio.guoxue.ui.learn

import com.gartevio.guoxue.data.QaThread

/**
 * Click action for a thread row in the player's Q&A tab: runs `onOpen(t.id)`.
 */
internal class ThreadOpenAction(
    private val onOpen: (Int) -> Unit,
    private val t: QaThread,
) : () -> Unit {
    /**
     * Sends the id of the thread captured at construction.
     */
    override fun invoke() {
        onOpen(t.id)
    }
}
