/*
 * Returns item content that shows the given letter as a section label.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private fun letterHeaderItem(
    letter: String,
): @Composable LazyItemScope.() -> Unit = {
    SectionLabel(text = letter)
}
