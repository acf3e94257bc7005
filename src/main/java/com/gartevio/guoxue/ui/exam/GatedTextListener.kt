/*
 * Passes text to the callback only while not muted, and drops it otherwise.
 */
package com.gartevio.guoxue.ui.exam

class GatedTextListener(
    val callback: (String) -> Unit,
    val muted: Boolean
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (!muted) callback(text)
    }
}
