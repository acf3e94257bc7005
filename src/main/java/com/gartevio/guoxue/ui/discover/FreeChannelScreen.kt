package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.openVideoColumnsFetch
import com.gartevio.guoxue.ui.nav.NavActions

/** 免费公开课频道：直播根板块的视频为公开直播，回放根板块的为单视频，再加免费课程；由 [OpenClassScreen] 显示。 */
@Composable
fun FreeChannelScreen(nav: NavActions) {
    var lives by remember { mutableStateOf(emptyList<BannerItem>()) }
    var singles by remember { mutableStateOf(emptyList<BannerItem>()) }
    var freeCourses by remember { mutableStateOf(emptyList<CourseListItem>()) }
    var chip by remember { mutableIntStateOf(0) }
    var loading by remember { mutableStateOf(true) }
    suspend fun videos(root: Int): List<BannerItem> {
        val r = OpenVideoRepo.safeCall { openVideoColumnsFetch(root) }
        return r.data?.columns.orEmpty().flatMap { OpenVideoRepo.fetchPage(it.id, pageSize = 10).data?.list.orEmpty() }.map {
            BannerItem(it.id, it.kind, it.title, it.teacher, it.cover, it.live_status, it.online_cnt, it.signup_cnt,
                it.live_start_time, it.live_end_time, subtitle = it.teacher, studentNum = it.views)
        }
    }
    suspend fun load() {
        lives = videos(OpenVideoRepo.ROOT_LIVE)
        singles = videos(OpenVideoRepo.ROOT_REPLAY)
        freeCourses = CourseRepo.fetchCourse(null, "free", 1, true).data?.list.orEmpty()
    }
    LaunchedEffect(Unit) {
        load()
        loading = false
    }
    OpenClassScreen(nav, lives, singles, freeCourses, chip, { chip = it }, loading) { load() }
}
