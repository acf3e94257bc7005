/*
 * Fetches a price preview for a plan and an optional coupon into caller state, toasting on failure
 * and then clearing the previewing flag.
 */
package com.gartevio.guoxue.ui.order

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiRepoHelper
import com.gartevio.guoxue.data.OrderPreview
import com.gartevio.guoxue.data.OrderPreviewCall

suspend fun reprice(planId: Int, couponId: Int, context: Context, preview: MutableState<OrderPreview?>, previewing: MutableState<Boolean>) {
    // A couponId of 0 or below is sent as null, so the preview has no coupon.
    val r = ApiRepoHelper.safeCall { OrderPreviewCall(planId, couponId.takeIf { it > 0 })() }
    if (r.isSuccess && r.data != null) preview.value = r.data else Toast.makeText(context, r.msg.ifBlank { "试算失败" }, Toast.LENGTH_SHORT).show()
    previewing.value = false
}
