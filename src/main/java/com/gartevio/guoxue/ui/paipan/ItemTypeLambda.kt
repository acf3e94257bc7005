package com.gartevio.guoxue.ui.paipan

private class ItemTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Every item has the same (null) content type; the item is still looked up.
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, the same way the key lookup does.
        items[index]
        return null
    }
}
