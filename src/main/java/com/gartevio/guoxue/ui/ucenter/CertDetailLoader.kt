/*
 * Fetches one certificate by id through SafeRequest.safeCall and writes either the detail or an
 * error message into Compose state, with the loading flag raised for the whole request.
 */
package com.gartevio.guoxue.ui.ucenter

import com.gartevio.guoxue.data.CertDetail
import com.gartevio.guoxue.data.certDetailFetch
import com.gartevio.guoxue.data.SafeRequest
import androidx.compose.runtime.MutableState

internal suspend fun loadCertDetail(
    id: Int,
    loading: MutableState<Boolean>,
    detail: MutableState<CertDetail?>,
    errorMsg: MutableState<String?>,
) {
    loading.value = true
    val res = SafeRequest.safeCall { certDetailFetch(id) }
    if (res.isSuccess && res.data != null) {
        detail.value = res.data
    } else {
        val msg = res.msg
        // A blank message is replaced by a fixed not-found text.
        errorMsg.value = if (msg.isBlank()) "证书不存在" else msg
    }
    loading.value = false
}
