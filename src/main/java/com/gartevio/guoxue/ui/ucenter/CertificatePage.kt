/*
 * Lays out the certificate page as two panes in a Row: a fixed 360 dp list pane on the left and a
 * right pane that takes the remaining width. The caller owns all the state (the list, the loading
 * and error flags, the selected id and its loaded detail), and this composable only draws it. Taps
 * go back through onSelect, so the caller can load that certificate's detail and pass it back in.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CertDetail
import com.gartevio.guoxue.data.CertItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppColors
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/** 分栏的我的证书：左侧证书列表，右侧所选证书的证书卡。 */
@Composable
fun CertificatePage(
    nav: NavActions,
    certs: List<CertItem>,
    loading: Boolean,
    error: String?,
    selectedId: Int?,
    selectedDetail: CertDetail?,
    onSelect: (CertItem) -> Unit,
) {
    // The design scale is read once here and handed to every CertCard, so all list cards are sized
    // from the same scale.
    val d = rememberDesignScale()
    Row(Modifier.fillMaxSize().background(AppColors.Page)) {
        Box(Modifier.width(360.dp).fillMaxHeight(), contentAlignment = Alignment.Center) {
            // The branches are checked in order: loading wins over an error, and an error wins
            // over the list. A failed refresh therefore shows the error text even when certs still
            // holds items.
            when {
                loading -> CircularProgressIndicator(color = AppColors.Primary)
                error != null -> Text(error, fontSize = 13.sp, color = AppColors.TextSecondary)
                certs.isEmpty() -> Text("暂无证书，完成学习即可申领", fontSize = 13.sp, color = AppColors.TextSecondary)
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(18.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // Items are keyed by id, so ids in certs must be unique, because Compose's
                    // lazy list rejects duplicate keys.
                    items(certs, key = { it.id }) { cert -> CertCard(d, cert, onClick = { onSelect(cert) }) }
                }
            }
        }
        Column(Modifier.weight(1f).fillMaxHeight().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // If selectedId changes from 3 to 7 while selectedDetail still holds certificate 3,
            // the pane stays empty until detail 7 arrives. A null selectedId also leaves it empty.
            if (selectedDetail != null && selectedDetail.id == selectedId) {
                CertificateCard(selectedDetail, Modifier.fillMaxWidth())
            }
        }
    }
}
