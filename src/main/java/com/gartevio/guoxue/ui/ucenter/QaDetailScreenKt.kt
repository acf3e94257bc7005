/*
 * Shows one Q&A thread under a title bar. QaDetailLoader loads it and writes into three state
 * holders owned here: the loading flag, the detail and the error message. Those holders are
 * remembered per id, so opening another question starts from a fresh loading state instead of
 * showing the previous thread. Messages the pane reports are shown as short toasts.
 */
package com.gartevio.guoxue.ui.ucenter

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.NetworkApiHelper
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors

/** One question with its replies and the reply box, opened from my Q&A or a notice. */
@Composable
fun QaDetailScreen(id: Int, nav: NavActions) {
    val context = LocalContext.current
    val loading = remember(id) { mutableStateOf(true) }
    val detail = remember(id) { mutableStateOf<QaDetailData?>(null) }
    val errorMsg = remember(id) { mutableStateOf<String?>(null) }
    // Not keyed on id, so the fetched course list survives a change of question. If the call
    // returns no data, the list stays empty.
    val courses = remember { mutableStateOf<List<MyCourseItem>>(emptyList()) }
    // The loader is invoked with the effect's coroutine scope. When id changes, the effect
    // restarts and cancels the previous load.
    LaunchedEffect(id) { QaDetailLoader(id, loading, detail, errorMsg)(this) }
    // The header names the question's course from the user's course list.
    LaunchedEffect(Unit) { NetworkApiHelper.myCourses().data?.let { courses.value = it } }
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        TopBar("问答详情", { nav.pop() })
        val d = detail.value
        // A loaded detail is checked before the loading flag, so a thread already on screen stays
        // there rather than turning into a spinner. With neither a detail nor loading, the error
        // text shows, and it is blank when errorMsg is null.
        when {
            d != null -> QaDetailPane(d.thread, courses.value, nav) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(errorMsg.value ?: "", color = AppColors.TextSecondary, fontSize = 13.sp)
            }
        }
    }
}
