/*
 * Emits one lazy-list row per string, and tapping a row's ActionText calls onPick with the fixed p
 * and c plus that row's string.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

fun LazyListScope.ItemPickerContent(
    items: List<String>,
    onPick: (h3_2.c_2, h3_2.a_2, String) -> Unit,
    p: h3_2.c_2,
    c: h3_2.a_2
) {
    items(items) { item ->
        ActionText(item) { onPick(p, c, item) }
    }
}
