/*
 * Maps an index to its item's content type; with NullResultMapper that is always null.
 */
package com.gartevio.guoxue.ui.learn

private class IndexedTypeMapper(
    private val contentType: NullResultMapper,
    private val items: List<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? = contentType(items[(index as Number).toInt()])
}
