package com.gartevio.guoxue.ui.learn

/** Tracks whether the course overlay is open and the action that closes it. */
object CourseOverlayState {
    private var open: Boolean = false
    private var closeAction: (() -> Unit)? = null

    fun isOpen(): Boolean = open

    /**
     * The flag and action are stored independently. Passing false still keeps the action for
     * invokeCloseAction.
     */
    fun show(open: Boolean, closeAction: () -> Unit) {
        this.open = open
        this.closeAction = closeAction
    }

    fun reset() {
        open = false
        closeAction = null
    }

    /**
     * Does nothing before show or after reset.
     */
    fun invokeCloseAction() {
        closeAction?.invoke()
    }
}
