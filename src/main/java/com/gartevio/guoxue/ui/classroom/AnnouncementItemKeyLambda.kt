/*
 * Turns a list index into an item key by passing items[index] to the supplied TransformLambda; an
 * index outside the list throws.
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.TransformLambda

class AnnouncementItemKeyLambda(
    private val key: TransformLambda,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
