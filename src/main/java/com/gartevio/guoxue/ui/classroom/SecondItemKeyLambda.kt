/*
 * Gives the key for the item at an index by applying ResultMapper to items[index].
 */
package com.gartevio.guoxue.ui.classroom

import com.gartevio.guoxue.data.ResultMapper

class SecondItemKeyLambda(
    private val key: ResultMapper,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
