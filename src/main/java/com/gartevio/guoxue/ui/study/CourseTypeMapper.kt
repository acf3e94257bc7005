package com.gartevio.guoxue.ui.study

/** Maps a list index to the content type of the item at that index. */
class CourseTypeMapper(
    private val contentType: NullItemType,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * contentType is NullItemType, so this is always null. The lookup still throws on a bad index.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
