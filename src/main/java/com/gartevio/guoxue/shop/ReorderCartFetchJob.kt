package com.gartevio.guoxue.shop

import android.content.Context
import androidx.compose.runtime.MutableState

class ReorderCartFetchJob(
    private val ctx: Context,
    private val orderState: MutableState<MallOrderDetail?>,
    private val repo: MallRepository
) {
    suspend fun run() {
        val o = orderState.value
        // A missing order or item list ends with the same toast as a full add.
        if (o == null) {
            showToast(ctx, "已加入购物车")
            return
        }
        for (it in o.items ?: run {
            showToast(ctx, "已加入购物车")
            return
        }) {
            // Items are added one by one, in order, and each call gets its own retries; the first
            // failure stops here with the server's message.
            val r = repo.callWithRetry {
                MallCartAddCoroutine(
                    mallRepo = repo,
                    hid = it.hid,
                    modelId = it.modelId,
                    num = it.num
                )
            }
            if (!r.isSuccess) return showToast(ctx, r.msg.ifBlank { "加入失败" })
        }
        showToast(ctx, "已加入购物车")
    }
}
