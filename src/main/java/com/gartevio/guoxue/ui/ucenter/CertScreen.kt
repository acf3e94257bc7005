/*
 * Loads the signed-in user's certificates and shows them in one of two ways: through
 * CertificatePage in split layout, or as a full-screen list of cards. CertScreen keeps the loading
 * flag, list, error, selected id and selected detail in remembered state. loadCerts fills the
 * first three, and selectCert fills the last two with a separate detail request, dropping its
 * result if the selection has moved on. In split layout the first certificate is chosen
 * automatically after the list arrives. In full-screen layout, tapping a card pushes a detail
 * destination instead.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CertDetail
import com.gartevio.guoxue.data.certDetailFetch
import com.gartevio.guoxue.data.CertItem
import com.gartevio.guoxue.data.certMineFetch
import com.gartevio.guoxue.data.SafeRequest
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.GxSansFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A single formatter is shared by every formatCertDate call. It uses the JVM default time zone
 * because none is set, so the same timestamp can print a different day on devices in other zones.
 */
private val certDateFmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

/**
 * 我的证书。分屏时交给 CertificatePage 展示列表与所选证书详情（加载后默认选中第一项），否则为全屏列表。
 */
@Composable
fun CertScreen(nav: NavActions) {
    val d = rememberDesignScale()
    val mode = LocalGxLayoutMode.current
    val scope = rememberCoroutineScope()

    // Starts true so the first frame shows the spinner rather than the empty-state text before
    // loadCerts has run.
    var loading by remember { mutableStateOf(true) }
    var certs by remember { mutableStateOf<List<CertItem>>(emptyList()) }
    var error by remember { mutableStateOf<String?>(null) }
    // Only selectCert writes selectedId and selectedDetail. While a fetch is in flight, selectedId
    // is set and selectedDetail is null, and CertificatePage receives that pair as is.
    var selectedId by remember { mutableStateOf<Int?>(null) }
    var selectedDetail by remember { mutableStateOf<CertDetail?>(null) }

    fun selectCert(cert: CertItem) {
        // Re-tapping the selected certificate once its detail has loaded returns here, so it neither
        // refetches nor blanks the detail already shown.
        if (selectedId == cert.id && selectedDetail != null) return
        selectedId = cert.id
        // Clearing the old detail first keeps the previous certificate's detail from showing under
        // the new id. Because the guard above needs a non-null detail, tapping the same
        // certificate again while its fetch is pending launches another request.
        selectedDetail = null
        scope.launch {
            val r = SafeRequest.safeCall { certDetailFetch(cert.id) }
            // On failure or null data nothing is written, so the detail stays null and the next
            // tap on that certificate fetches again.
            if (r.isSuccess && r.data != null) {
                // 只在仍选中该证书时写入详情，避免旧请求覆盖新选择
                val liveSelectedId = selectedId
                if (liveSelectedId == cert.id) {
                    selectedDetail = r.data
                }
            }
        }
    }

    // Runs inside whichever LaunchedEffect calls it. On failure, certs keeps its previous value
    // and only error changes.
    suspend fun loadCerts() {
        loading = true
        val r = SafeRequest.safeCall { certMineFetch() }
        if (r.isSuccess) {
            // A successful response with null data is treated as an empty list, which shows the
            // empty-state text in full-screen mode.
            certs = r.data ?: emptyList()
            error = null
        } else {
            // A blank or whitespace-only message falls back to the default failure text.
            error = r.msg.ifBlank { "加载失败" }
        }
        loading = false
    }

    // The two branches call LaunchedEffect from different places. Switching layout therefore
    // cancels one effect and starts the other, which reloads the list.
    if (mode == LayoutMode.SPLIT) {
        CertificatePage(
            nav = nav,
            certs = certs,
            loading = loading,
            error = error,
            selectedId = selectedId,
            selectedDetail = selectedDetail,
            onSelect = { selectCert(it) },
        )
        LaunchedEffect(Unit) {
            loadCerts()
            // The selectedId == null check keeps a choice the user already made from being
            // replaced. An empty list selects nothing.
            if (isActive && mode == LayoutMode.SPLIT && selectedId == null) {
                certs.firstOrNull()?.let(::selectCert)
            }
        }
        // Returning here skips the full-screen UI and its LaunchedEffect, so split mode runs only
        // its own load.
        return
    }

    Column(Modifier.fillMaxSize().background(AppColors.Page)) {
        // 顶部栏
        Box(
            Modifier
                .fillMaxWidth()
                .height(d.scalePx(50))
                .background(AppColors.Surface),
        ) {
            Text("‹", fontSize = d.scaleSp(22), color = AppColors.Ink,
                modifier = Modifier.align(Alignment.CenterStart).padding(start = d.scalePx(14)).clickable { nav.pop() })
            Text("我的证书", modifier = Modifier.align(Alignment.Center), fontSize = d.scaleSp(16),
                fontWeight = FontWeight.Medium, color = AppColors.Ink, fontFamily = GxSansFamily)

            // The count is shown only when the list is non-empty, so it is hidden during loading,
            // on error and in the empty state.
            if (certs.isNotEmpty()) {
                Text("已获 ${certs.size} 张", fontSize = d.scaleSp(12),
                    color = AppColors.TextSecondary,
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = d.scalePx(18)))
            }
        }
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.Line)
        )

        // Order matters. Loading comes first, so a reload shows the spinner even over a list
        // already loaded. Error comes before the list, so a failed reload hides the stale
        // certificates that certs still holds.
        when {
            loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary)
            }

            error != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The !! is needed because a delegated var cannot be smart-cast after the null
                // check above.
                Text(error!!, fontSize = 13.sp, color = AppColors.TextSecondary)
            }

            certs.isNotEmpty() -> {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(d.scalePx(18), d.scalePx(12), d.scalePx(18), d.scalePx(12)),
                    verticalArrangement = Arrangement.spacedBy(d.scalePx(14)),
                ) {
                    // Keys must be unique within a LazyColumn, so two certificates with the same
                    // id would make it throw. Stable keys keep item state when the list reloads.
                    items(certs, key = { it.id }) { cert ->
                        CertCard(d, cert, onClick = { nav.push(NavDestination.CertDetail(cert.id)) })
                    }
                }
            }

            else -> Box(Modifier.fillMaxSize().padding(40.dp), contentAlignment = Alignment.Center) {
                Text("暂无证书，完成学习即可申领", fontSize = 13.sp,
                    color = AppColors.TextSecondary, textAlign = TextAlign.Center)
            }
        }
    }

    // 首次加载（全屏栏路径）
    LaunchedEffect(Unit) {
        loadCerts()
    }
}

/**
 * Draws one certificate as a clickable card: a gradient front with badge, title and course line,
 * then a footer row with the issue date. Only the full-screen list uses it.
 */
@Composable
fun CertCard(d: DensityScale, cert: CertItem, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(d.scalePx(12)))
            .background(AppColors.Surface)
            .clickable(onClick = onClick)
            .padding(d.scalePx(13)),
    ) {
        // 证书正面
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(d.scalePx(8)))
                .background(Brush.linearGradient(listOf(Color(0xFFFBF5EA), Color(0xFFF3E7CF))))
                .padding(vertical = d.scalePx(20)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier
                    .size(d.scalePx(46))
                    .clip(CircleShape)
                    .background(AppColors.Primary),
                contentAlignment = Alignment.Center,
            ) {
                Text("观", fontSize = d.scaleSp(22), fontWeight = FontWeight.Bold,
                    color = Color.White, fontFamily = GxSansFamily)
            }
            Spacer(Modifier.height(d.scalePx(12)))
            // A blank title falls back to the default label. set_title has no fallback and is cut
            // to one line with an ellipsis.
            Text(cert.title.ifBlank { "结业证书" }, fontSize = d.scaleSp(18), fontWeight = FontWeight.SemiBold,
                color = AppColors.Ink, fontFamily = GxSansFamily)
            Spacer(Modifier.height(d.scalePx(6)))
            Text(cert.set_title, fontSize = d.scaleSp(13), color = AppColors.TextSecondary,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Spacer(Modifier.height(d.scalePx(14)))
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = d.scalePx(6)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the date all remaining width, pushing the share label to the right
            // edge. A timestamp of zero or below leaves just the prefix with no date.
            Text("颁发于 " + formatCertDate(cert.issued_time), modifier = Modifier.weight(1f),
                fontSize = d.scaleSp(12), color = AppColors.TextSecondary)
            // This label has no handler of its own, so a tap on it reaches the card's onClick like
            // any other part of the card.
            Text("保存 / 分享", fontSize = d.scaleSp(13), color = AppColors.Primary)
        }
    }
}

/** 秒级时间戳格式化为日期；非正数返回空串。 */
fun formatCertDate(seconds: Long): String =
    if (seconds <= 0L) "" else certDateFmt.format(Date(seconds * 1000))
