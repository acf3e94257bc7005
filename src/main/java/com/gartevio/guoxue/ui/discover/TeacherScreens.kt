/*
 * Shows the teacher list page: a top bar whose back action pops navigation, then either a spinner,
 * an empty message or a lazy list of teacher cards. A one-time effect loads the teachers through
 * SearchRepo into local state. The loading flag and the list decide which of the three views is
 * shown.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.TeacherItem
import com.gartevio.guoxue.data.TeacherPage
import com.gartevio.guoxue.data.teachers
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import com.gartevio.guoxue.ui.ucenter.TopBar

/**
 * 老师专栏列表页
 */
@Composable
fun TeacherListScreen(nav: NavActions) {
    val scale = rememberDesignScale()
    var teachers by remember { mutableStateOf<List<TeacherItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }

    // Keyed on Unit, the load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        val result = SearchRepo.safeCall { SearchRepo.teachers(null) }
        // The list is replaced only when the result succeeds and its page is non-null; otherwise
        // it stays empty.
        if (result.isSuccess) {
            val page = result.data
            if (page != null) {
                teachers = page.list
            }
        }
        // Loading ends on both outcomes, so a failed or empty load shows the no-teachers message
        // rather than a spinner.
        loading = false
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Page)) {
        TopBar("老师专栏", { nav.pop() })
        // Order matters here: loading is checked first, so the empty initial list does not show
        // the message before the request finishes.
        when {
            loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
            teachers.isEmpty() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "暂无老师信息", color = AppColors.TextSecondary, fontSize = 13.sp)
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = scale.scalePx(18),
                    top = scale.scalePx(13),
                    end = scale.scalePx(18),
                    bottom = scale.scalePx(22),
                ),
                verticalArrangement = Arrangement.spacedBy(scale.scalePx(11)),
            ) {
                // Taking one snapshot means the key, the contentType and the item content all
                // index the same list.
                val list = teachers
                items(
                    count = list.size,
                    key = ItemKeyLambda({ it.id }, list),
                    contentType = ItemContentTypeLambda(NullContentType, list),
                ) { index ->
                    TeacherItemContent(list[index], scale, nav)
                }
            }
        }
    }
}
