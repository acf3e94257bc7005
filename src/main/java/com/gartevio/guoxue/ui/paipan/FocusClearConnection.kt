/*
 * Clears focus as soon as the user drags content vertically inside a nested scroll, while
 * consuming none of the scroll itself.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.focus.FocusManager

class FocusClearConnection(private val focusManager: FocusManager) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = run {
        // Flings and purely horizontal drags keep focus; false asks for a normal, not forced,
        // focus clear.
        if (source == NestedScrollSource.Drag && available.y != 0f) focusManager.clearFocus(false)
        // Returning zero leaves all of the scroll to the children.
        Offset.Zero
    }
}
