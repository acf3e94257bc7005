package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn

import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.BannerItem
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.openVideoColumnsFetch
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.GxSerifFamily

/** 免费课程频道：直播与回放两个根板块下的各栏目视频。 */
@Composable
fun FreeChannelScreen(nav: NavActions) {
    var sections by remember { mutableStateOf<List<Pair<String, List<BannerItem>>>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        val out = mutableListOf<Pair<String, List<BannerItem>>>()
        for (root in listOf(OpenVideoRepo.ROOT_LIVE, OpenVideoRepo.ROOT_REPLAY)) {
            val r = OpenVideoRepo.safeCall { openVideoColumnsFetch(root) }
            if (!r.isSuccess) { error = r.msg.ifBlank { "加载失败" }; return@LaunchedEffect }
            for (col in r.data?.columns.orEmpty()) {
                val page = OpenVideoRepo.fetchPage(col.id, pageSize = 10)
                val list = page.data?.list.orEmpty()
                if (page.isSuccess && list.isNotEmpty()) out += col.name to list
            }
        }
        sections = out
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        Box(Modifier.fillMaxWidth().background(AppColors.Surface).padding(horizontal = 14.dp, vertical = 12.dp)) {
            Text("‹", color = AppColors.Ink, fontSize = 22.sp, modifier = Modifier.align(Alignment.CenterStart).clickable { nav.pop() })
            Text("免费课程", color = AppColors.Ink, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.align(Alignment.Center))
        }
        val list = sections
        when {
            error != null || list?.isEmpty() == true -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(error ?: "内容筹备中，敬请期待", color = AppColors.TextSecondary, fontSize = 13.sp)
            }
            list == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
            else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                list.forEach { (name, videos) ->
                    item { ChannelHeader(name, "${videos.size}个视频") }
                    items(videos, key = { "$name-${it.id}" }) { v -> CourseItem(v) { nav.push(NavDestination.FreePlay(v.id)) } }
                }
            }
        }
    }
}

/** 栏目标题与右侧说明。 */
@Composable
private fun ChannelHeader(title: String, action: String) {
    Row(Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = AppColors.Ink, fontSize = 17.sp, fontFamily = GxSerifFamily, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        Text(action, color = AppColors.TextSecondary, fontSize = 12.sp)
    }
}

/** 一个视频条目：标题、讲师与直播状态。 */
@Composable
fun CourseItem(item: BannerItem, onClick: () -> Unit) {
    val status = when (item.status) {
        "living" -> "直播中"
        "not_started" -> "未开始"
        "ended" -> "回放"
        else -> ""
    }
    Column(
        Modifier.fillMaxWidth().background(AppColors.Card, RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(14.dp)
    ) {
        Text(item.title, color = AppColors.Ink, fontSize = 15.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Row(Modifier.fillMaxWidth().padding(top = 6.dp)) {
            Text(item.teacher, color = AppColors.TextSecondary, fontSize = 12.sp, modifier = Modifier.weight(1f))
            if (status.isNotEmpty()) Text(status, color = AppColors.Primary, fontSize = 12.sp)
        }
    }
}
