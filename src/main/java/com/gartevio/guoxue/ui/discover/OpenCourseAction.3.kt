/*
 * Zero-argument tap action that passes its fixed course item to onOpen.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.MingshiItem

class OpenCourseAction(private val onOpen: (MingshiItem) -> Unit, private val item: MingshiItem) : Function0<Unit> {
    override fun invoke() { onOpen(item) }
}
