/*
 * Turns a notice item's target fields into a UserAction. It can also pull out the course-detail
 * route when the action is one.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.NoticeItem
import com.gartevio.guoxue.ui.nav.NavDestination

/**
 * 取课程详情路由;仅 course 类型的通知返回非空。
 */
internal fun courseRouteOf(item: NoticeItem): NavDestination.CourseDetail? =
    (actionOf(item) as? UserAction.Route)?.route as? NavDestination.CourseDetail

// 按 targetType 决定通知的点击动作:course/live/openvideo 需要 targetId > 0,
// web 需要非空 targetUrl,其余一律不可点击。
internal fun actionOf(item: NoticeItem): UserAction {
    // For example, "live" with targetId 0 gives None, while targetId 12 gives Route(LiveRoom(12)).
    // Course ids reach CourseDetail as strings, but the other routes take them as they are.
    return when (item.targetType) {
        "course" -> if (item.targetId > 0) UserAction.Route(NavDestination.CourseDetail(item.targetId.toString())) else UserAction.None
        "web" -> if (!item.targetUrl.isNullOrBlank()) UserAction.OpenUrl(item.targetUrl) else UserAction.None
        "live" -> if (item.targetId > 0) UserAction.Route(NavDestination.LiveRoom(item.targetId)) else UserAction.None
        "openvideo" -> if (item.targetId > 0) UserAction.Route(NavDestination.FreePlay(item.targetId)) else UserAction.None
        else -> UserAction.None
    }
}
