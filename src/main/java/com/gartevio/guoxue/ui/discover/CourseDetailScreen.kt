/*
 * Shows one course article by id. A LaunchedEffect fetches it from CourseRepo and stores the
 * result in three remembered state values: loading, error and detail. Those values choose what
 * appears under the back bar: a spinner, an error message, or the title, meta row and HTML body.
 * HtmlContent wraps the body HTML in a styled page. Its text size comes from the user's font
 * setting, and root-relative src attributes are resolved to full media URLs. The page is shown in
 * a WebView that the factory creates, update loads and onRelease destroys.
 */
package com.gartevio.guoxue.ui.discover

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ArticleDetail
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.ui.common.FontScale
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors

@Composable
public fun CourseDetailScreen(articleId: Int, nav: NavActions) {
    // Stays null until a successful fetch; the branches below read it only after loading has
    // turned false.
    var detail by remember { mutableStateOf<ArticleDetail?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Starts true so the spinner shows on first composition, before the fetch returns.
    var loading by remember { mutableStateOf(true) }

    // Keyed on articleId, so a new id cancels the running fetch and starts another. Recompositions
    // with the same id do not fetch again.
    androidx.compose.runtime.LaunchedEffect(articleId) {
        val c = CourseRepo.getArticle(articleId)
        // Both outcomes set loading to false. A failure with no exception message falls back to
        // the fixed text "加载失败".
        if (c.isSuccess) { detail = c.getOrNull(); loading = false }
        else { error = c.exceptionOrNull()?.message ?: "加载失败"; loading = false }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(AppColors.Page)
    ) {
        // top bar
        androidx.compose.foundation.layout.Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back label is always shown, whatever the load state, so the user can leave while
            // loading or after an error.
            Text(
                "‹ 返回",
                color = AppColors.Primary,
                fontSize = 15.sp,
                modifier = Modifier.clickable { nav.pop() }
            )
        }
        // Checked in this order: loading, then error, then detail. If loading ends with no error
        // and a null detail, none of the branches matches and only the top bar remains.
        if (loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }
        } else if (error != null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(error!!, color = AppColors.TextSecondary, fontSize = 13.sp)
            }
        } else if (detail != null) {
            val d = detail!!
            Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
                Text(
                    d.title,
                    color = AppColors.Ink,
                    fontSize = 21.sp,
                    fontWeight = MaterialTheme.typography.headlineSmall.fontWeight,
                    lineHeight = 30.sp
                )
                androidx.compose.foundation.layout.Row(
                    Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // category · date · reads
                    val catLabel = if (d.cate_name.isBlank()) "中观国学" else d.cate_name
                    Text(catLabel, color = AppColors.TextSecondary, fontSize = 12.sp)
                    Text("·", color = AppColors.TextSecondary, fontSize = 12.sp)
                    Text(d.date, color = AppColors.TextSecondary, fontSize = 12.sp)
                    Text("·", color = AppColors.TextSecondary, fontSize = 12.sp)
                    Text("阅读 ${d.click}", color = AppColors.TextSecondary, fontSize = 12.sp)
                }
                // content: html → webview
                HtmlContent(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    html = d.content
                )
            }
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
public fun HtmlContent(html: String, modifier: Modifier) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // Passed into the body font-size and used as a remember key, so changing the font setting
    // rebuilds the document.
    val bodyPx = FontScale.bodyTextPx(context)
    // Rebuilt only when the html or the user's font size changes
    val doc = remember(html, bodyPx) {
        // When the page is built, the html is rewritten. Each src=" or src=' whose value starts
        // with "/" has that path swapped for WebUrls.resolveMediaUrl(path), keeping the quote. For
        // example, src="/a/b.jpg" becomes src=" followed by the resolved URL. Values that start
        // with http are left unchanged. This rewrite is needed because the page is loaded with a
        // null base URL, and a root-relative path would have nothing to resolve against.
        val bodyCss = """
      font-family: 'Noto Serif SC', serif;
      font-size: ${bodyPx}px;
      line-height: 1.95;
      color: #3a352d;
      -webkit-text-size-adjust: 100%;
      word-break: break-word;
    """
        """
        <html><head><meta name="viewport" content="width=device-width, initial-scale=1.0">
        <style>
          body { $bodyCss margin: 0; padding: 2px 0 24px; }
          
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
    
        </style></head><body>${html.replace(Regex("(src=[\"'])(/[^\"']*)")) { it.groupValues[1] + WebUrls.resolveMediaUrl(it.groupValues[2]) }}</body></html>
        """.trimIndent()
    }
    // factory runs once for each composition of this view. update runs first and again whenever
    // doc changes, each time replacing the whole page.
    androidx.compose.ui.viewinterop.AndroidView(
        modifier = modifier,
        factory = { ctx ->
            android.webkit.WebView(ctx).apply {
                // This turns on JavaScript for any scripts embedded in the article HTML.
                settings.javaScriptEnabled = true
            }
        },
        onRelease = { wv ->
            wv.destroy()
        },
        update = { wv ->
            wv.loadDataWithBaseURL(null, doc, "text/html", "utf-8", null)
        }
    )
}
