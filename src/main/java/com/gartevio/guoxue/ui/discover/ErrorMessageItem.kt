/*
 * Renders the current error text as a section title; error must be non-null when invoked, or !!
 * throws.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ErrorMessageItem(
    private val error: MutableState<String?>,
) {
    @Composable operator fun invoke(scope: LazyItemScope) {
        SectionTitle(title = error.value!!)
    }
}
