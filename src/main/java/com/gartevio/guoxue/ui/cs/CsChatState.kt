/*
 * Holds app-wide Compose state for the chat panel's visibility and for the inquiry source and
 * title, so any screen can open the panel and readers recompose on change.
 */
package com.gartevio.guoxue.ui.cs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// 客服聊天面板的全局显隐开关，各入口共用。
// 同时记录咨询来源 source 与 contextTitle，由调用方打开时设置。
object CsChatState {
    var visible by mutableStateOf(false)

    /** 咨询来源标识。空字符串表示未指定来源。 */
    var source by mutableStateOf("")

    /** 当前咨询对象的标题。 */
    var contextTitle by mutableStateOf("")

    /**
     * Source and title are overwritten on every open, so earlier values never carry over.
     */
    fun openWithSource(source: String, title: String) {
        this.source = source
        this.contextTitle = title
        visible = true
    }

    /** 不带标题打开（title 为空）。 */
    fun openWithSource(source: String) = openWithSource(source, "")
}
