/*
 * Shared lazy-list item that renders EmptyState, ignoring its scope.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object EmptyStateSingletons {

    val `lambda-1` =
        @Composable { _: LazyItemScope ->
            EmptyState()
        }
}
