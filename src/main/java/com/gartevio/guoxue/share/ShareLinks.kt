package com.gartevio.guoxue.share

/**
 * 构造分享链接并触发分享弹层。
 */
object ShareLinks {
    private const val CH = "app_share_android"
    private const val H5_ORIGIN = "https://h5.app.example"

    /**
     * 拼出分享 URL：H5 根地址 + ch 渠道参数 + 可选的 su（分享人 uid，空白时省略）+ # 后的前端路由 path。
     */
    fun buildShareUrl(target: ShareContent, uid: String): String {
        // A blank uid drops the su parameter entirely rather than sending an empty value.
        val su = if (uid.isNotBlank()) "&su=$uid" else ""
        val path = when (target) {
            is ShareContent.Course -> "/pages/course/detail?id=${target.id}"
            is ShareContent.Classroom -> "/pages/classroom/public?id=${target.id}"
            is ShareContent.Teacher -> "/pages/discover/teacher?id=${target.id}"
            is ShareContent.Play -> "/pages/discover/play?id=${target.id}"
            is ShareContent.FreePlay -> "/pages/free/play?id=${target.id}"
            is ShareContent.LiveRoom -> "/pages/live/room?id=${target.id}"
        }
        return "$H5_ORIGIN/?ch=$CH$su#$path"
    }

    /**
     * 触发分享 —— 写入 ShareSheetState 并显示分享弹层。
     * @param title 分享标题
     * @param t 分享目标
     * @param thumbUrl 封面图 URL，默认空
     */
    fun share(title: String, t: ShareContent, thumbUrl: String = "") {
        ShareSheetState.show(title, t, thumbUrl)
    }
}
