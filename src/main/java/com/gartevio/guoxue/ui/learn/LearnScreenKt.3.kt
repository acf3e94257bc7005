/*
 * Shows a lesson's rich-text body in a WebView inside Compose and decides when that lesson counts
 * as read, alongside small helpers for reading state holders and switching the selected task.
 * Completion needs two flags set on their own schedules: a 3-second dwell timer, and reaching the
 * bottom, either by scrolling or because the page fits on one screen. Once both flags are true, a
 * single "ended" report goes to StudyRepo and onReadComplete runs. The caller may pass in the
 * three flags so they outlive this composition; otherwise local remembered state is used.
 */
package com.gartevio.guoxue.ui.learn

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.gartevio.guoxue.data.CourseCatalog
import com.gartevio.guoxue.data.report
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.common.FontScale
import kotlinx.coroutines.delay

/**
 * Plain accessors for each holder's current value; reading them inside a composable subscribes it
 * to later changes.
 */
fun readLessonState(state: MutableState<TaskContent?>) = state.value
fun readIntState(state: MutableIntState) = state.intValue
fun readLessonPage(state: MutableState<CourseCatalog?>) = state.value

// 切换选中的任务;若目标任务是直播,先记下当前选中的任务
fun updateSelectedLesson(
    taskId: Int,
    selectedLesson: MutableIntState,
    previousLesson: MutableIntState,
    catalog: MutableState<CourseCatalog?>
) {
    // Reselecting the current task does nothing, so previousLesson is never overwritten with the
    // same id.
    if (taskId == selectedLesson.intValue) return
    // If no flattened task has this id, the safe call yields null, the comparison is false, and
    // the target is treated as not live.
    val targetIsLive = flattenTasks(catalog.value).firstOrNull { it.id == taskId }?.type == "live"
    // Only a switch into a live task saves the old selection. For example, with 5 selected and 9
    // live, previous becomes 5 and selected becomes 9. A non-live target leaves previous as it
    // was.
    if (targetIsLive) previousLesson.intValue = selectedLesson.intValue
    selectedLesson.intValue = taskId
}

/**
 * The suppression covers enabling JavaScript in the WebView factory below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun LearnTextSection(
    taskId: Int,
    html: String,
    title: String,
    onReadComplete: () -> Unit,
    modifier: Modifier,
    key: Int = 0,
    dwelled: MutableState<Boolean>?,
    reachedBottom: MutableState<Boolean>?,
    reported: MutableState<Boolean>?
) {
    // A caller-owned flag keeps a dwell, bottom or report already recorded. A null argument falls
    // back to state remembered here, which is lost when this composable leaves composition.
    val dwelledState = dwelled ?: remember { mutableStateOf(false) }
    val reachedBottomState = reachedBottom ?: remember { mutableStateOf(false) }
    val reportedState = reported ?: remember { mutableStateOf(false) }
    // 停留满 3 秒才算读过
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the timer starts once per entry into composition. Leaving before 3000
        // ms cancels it, and the dwell flag stays false.
        delay(3000L)
        dwelledState.value = true
    }
    // 停留够时长且已滑到底部时,只上报一次 "ended"
    LaunchedEffect(dwelledState.value, reachedBottomState.value) {
        // The effect restarts whenever either flag changes, so whichever condition is met last
        // triggers the report.
        if (dwelledState.value && reachedBottomState.value && !reportedState.value) {
            // The report flag is set before the call so a restarted effect cannot report a second
            // time.
            reportedState.value = true
            // The "ended" event is sent with 0L and 0 as its numeric arguments.
            StudyRepo.safeCall { StudyRepo.report(taskId, "ended", 0L, 0) }
            onReadComplete()
        }
    }

    // CSS 模板里 body 字号用 ${bodyPx}px 替换
    val bodyPx = FontScale.bodyTextPx(LocalContext.current)
    // A change in title, html, bodyPx or key rebuilds srcDoc. The minute estimate strips tags and
    // all whitespace before counting characters, then uses integer division by 300. For example,
    // 299 characters give 1, 599 give 1, and 900 give 3.
    val srcDoc = remember(title, html, bodyPx, key) {
        // 按每分钟 300 字估算阅读时长,至少 1 分钟
        val estMin = (html.replace(Regex("<[^>]+>"), "")
            .replace(Regex("\\s+"), "").length)
            .let { if (it < 300) 1 else it / 300 }
        // font-size comes from bodyPx, and headings use em, so they scale with it.
        val bodyCss = "\n      font-family: 'Noto Serif SC', serif;\n      font-size: ${bodyPx}px;\n      line-height: 1.95;\n      color: #3a352d;\n      -webkit-text-size-adjust: 100%;\n      word-break: break-word;\n    "
        """
        <html><head><meta name="viewport" content="width=device-width, initial-scale=1.0">
        <style>
          body { margin: 0; padding: 22px 20px 40px; background: #fffdf8; ${bodyCss} }
          .badge { display:inline-block; font-size:11px; color:#b23a2e; background:rgba(178,58,46,0.09); border-radius:10px; padding:4px 12px; margin-bottom:14px; }
          h1.gx-title { font-size:21px; font-weight:700; line-height:1.5; color:#23201c; margin:0 0 12px; }
          .gx-meta { font-size:11px; color:#a89e8c; margin-bottom:20px; }
          /* 正文版式走 RichTextCss 统一常量(与课程简介/文章详情同数值,三端一致) */

      p { margin: 0 0 .85em; }
      /* h1-h4 当标题排 */
      h1,h2,h3,h4 { margin: 1.5em 0 .55em; line-height: 1.45; font-weight: 700; color: #23201c; }
      /* ⚠️用 em 不用 px:body 字号由用户档位决定,标题写死 px 就不跟着缩放了。
         1.09em/1.03em = 原来的 17.5/16.5 ÷ 16,标准档渲染结果与改造前逐像素相同。 */
      h1,h2 { font-size: 1.09em; }
      h3,h4 { font-size: 1.03em; }
      /*
       * ⚠️ h5/h6 按**正文**排,不按标题排。这不是偷懒:生产实测 41 门课的简介把 h5 当正文段落用
       * (`<h5 style="font-weight:normal;font-size:16px">正文…</h5>`,是编辑器/Word 粘贴的产物)。
       * 给它们套标题间距会在小标题与正文之间凭空多出一行 —— 0805 首轮改完实机就是这个症状。
       * 真标题用的是 h2/h3,层级不受影响。
       */
      h5,h6 { margin: 0 0 .85em; font-size: 1em; font-weight: inherit; color: inherit; line-height: inherit; }
      /* 相邻标题(小标题紧跟大标题)不要按两段间距拉开 */
      h1+h2, h1+h3, h1+h4, h2+h3, h2+h4, h3+h4 { margin-top: .8em; }
      /*
       * 富文本首节点常是标题,不能带上边距(用户圈的第一处空白就是它)。
       * ⚠️ **只对文档最开头那一串首节点生效**,故用三层 `> :first-child` 链而不是 `div > :first-child`
       *    —— 后者会把中间每个 div 的第一个子元素的上边距都干掉,实测让「二、课程特色」这种
       *    真标题直接贴上了上一段正文(0805 H5 实测发现)。富文本外层常套 1~2 层 div,三层够用。
       */
      body > :first-child,
      body > :first-child > :first-child,
      body > :first-child > :first-child > :first-child { margin-top: 0; }
      ul,ol { margin: 0 0 .85em; padding-left: 1.4em; }
      li { margin: .25em 0; }
      img { max-width: 100%; height: auto; border-radius: 10px; margin: .8em 0; display: block; }
      blockquote { margin: 1em 0; padding: 12px 14px; border-left: 3px solid #b23a2e;
                   background: #f5f1e8; color: #5b554c; border-radius: 0 6px 6px 0; }
      table { max-width: 100%; border-collapse: collapse; }
      td,th { border: 1px solid #e6ddcc; padding: 6px 8px; }
      hr { border: 0; border-top: 1px solid #e6ddcc; margin: 1.4em 0; }

          .gx-body > :first-child { margin-top: 0; }
        </style></head><body>
          <span class="badge">图文</span>
          <h1 class="gx-title">${if (title.isBlank()) "图文课时" else title}</h1>
          <div class="gx-meta">约 ${estMin} 分钟读完</div>
          <div class="gx-body">${if (html.isBlank()) "<p style=\"color:#8a8172\">暂无正文</p>" else html}</div>
        </body></html>
        """.trimIndent()
    }
    // The factory builds the WebView once. update loads srcDoc via loadDataWithBaseURL with a null
    // base URL, so the whole page is reloaded from the string.
    AndroidView(
        factory = { ctx ->
            android.webkit.WebView(ctx).apply {
                settings.javaScriptEnabled = true
                setBackgroundColor(android.graphics.Color.WHITE)
                overScrollMode = android.view.View.OVER_SCROLL_NEVER
                isVerticalScrollBarEnabled = true

                settings.setSupportZoom(false)
                settings.builtInZoomControls = false
                settings.displayZoomControls = false
                settings.setUseWideViewPort(false)
                settings.setLoadWithOverviewMode(true)
                webViewClient = object : android.webkit.WebViewClient() {
                    override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                        super.onPageFinished(view, url)
                        // 正文不足一屏时无法滚动,加载完即记为已读到底
                        view.post {
                            // contentHeight is in CSS pixels; multiplying by scale makes it
                            // comparable with the view's pixel height. The check is posted so it
                            // runs after the view has a height.
                            val contentHeight = (view.contentHeight * view.scale).toInt()
                            // A content height of zero means the page is not measured yet and is
                            // skipped. The 25 px slack lets content of 1210 in a 1200 view count
                            // as fitting.
                            if (contentHeight > 0 && contentHeight <= view.height + 25) {
                                reachedBottomState.value = true
                            }
                        }
                    }
                }
                webChromeClient = android.webkit.WebChromeClient()
                // 滑到接近底部时记为已读到底
                setOnScrollChangeListener { view: android.view.View, _: Int, scrollY: Int, _: Int, _: Int ->
                    val wv = view as android.webkit.WebView
                    val contentHeight = (wv.contentHeight * wv.scale).toInt()
                    val viewHeight = wv.height
                    // For example, content of 3000, a view of 1200 and scrollY of 1775 give 1800 ≤
                    // 1800, so the bottom counts as reached.
                    if (contentHeight > 0 && contentHeight - viewHeight <= scrollY + 25) {
                        reachedBottomState.value = true
                        // The listener removes itself after the first hit; nothing here resets the
                        // flag to false.
                        wv.setOnScrollChangeListener(null)
                    }
                }
            }
        },
        modifier = modifier,
        onRelease = {
            it.stopLoading()
            it.destroy()
        },
        update = {
            it.loadDataWithBaseURL(null, srcDoc, "text/html", "UTF-8", null)
        }
    )
}
