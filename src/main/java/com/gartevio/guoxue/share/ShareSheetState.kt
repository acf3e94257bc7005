/*
 * Holds the share sheet's state as Compose snapshot state, so readers recompose when any field
 * changes. show() fills the content, and callers close the sheet by setting visible to false.
 */
package com.gartevio.guoxue.share

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 分享弹层的可见性与当前分享内容。
 */
object ShareSheetState {
    /** 弹层是否显示。 */
    var visible by mutableStateOf(false)
    /** 当前分享标题。 */
    var title by mutableStateOf("")
    /** 当前分享的目标内容（决定链接 path）。 */
    var target by mutableStateOf<ShareContent?>(null)
    /** 当前分享封面图 URL。 */
    var thumbUrl by mutableStateOf("")

    fun show(title: String, target: ShareContent, thumbUrl: String) {
        this.title = title
        this.target = target
        this.thumbUrl = thumbUrl
        // visible is set last, so the content is already in place when the sheet opens.
        this.visible = true
    }
}
