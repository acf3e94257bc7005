/*
 * Shows the fixed section header "示例直播", passing null as its second argument.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.runtime.Composable

@Composable
internal fun TitleTextLambda() {
    SectionHeader("示例直播", null)
}
