/*
 * Six data-class variants, each holding only an Int id, so two targets are equal exactly when
 * variant and id match.
 */
package com.gartevio.guoxue.share

/** 分享目标：决定分享链接的前端路由 path（见 [ShareLinks.buildShareUrl]）。 */
sealed interface ShareContent {
    data class Course(val id: Int) : ShareContent
    data class Classroom(val id: Int) : ShareContent
    data class Teacher(val id: Int) : ShareContent
    data class Play(val id: Int) : ShareContent
    data class FreePlay(val id: Int) : ShareContent
    data class LiveRoom(val id: Int) : ShareContent
}
