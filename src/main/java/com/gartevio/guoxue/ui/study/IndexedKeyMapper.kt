/*
 * Maps a list index to whatever the key function returns for the item there.
 */
package com.gartevio.guoxue.ui.study

import com.gartevio.guoxue.data.MappingLambda

class IndexedKeyMapper(
    private val key: MappingLambda,
    private val items: List<Any>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key(items[index])
}
