/*
 * Renders the placeholder string with default Text styling for both auth fields.
 */
package com.gartevio.guoxue.ui.auth

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 输入框占位提示文本
@Composable
internal fun PlaceholderText(placeholder: String) {
    Text(placeholder)
}
