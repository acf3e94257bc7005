/*
 * Shares the video as ShareContent.Play, passing its title and cover, or empty strings, to
 * ShareLinks.share.
 */
package com.gartevio.guoxue.share

import com.gartevio.guoxue.data.DiscoverVideoDetail

/** 分享发现页视频；详情未加载时标题与封面为空。 */
object VideoShare {
    fun share(id: Int, detail: DiscoverVideoDetail?) = ShareLinks.share(detail?.title.orEmpty(), ShareContent.Play(id), detail?.cover.orEmpty())
}
