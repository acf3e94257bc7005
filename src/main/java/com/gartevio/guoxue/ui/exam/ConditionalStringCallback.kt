/*
 * Forwards text to the wrapped callback only when suppress, fixed at construction, is false.
 */
package com.gartevio.guoxue.ui.exam

private class ConditionalStringCallback(
    private val callback: (String) -> Unit,
    private val suppress: Boolean,
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (!suppress) callback(text)
        }

}
