/*
 * Shares a web page to WeChat through the Tencent open SDK. shareWebpage checks that WeChatApi is
 * ready and has buildThumb produce a JPEG thumbnail on the IO dispatcher. It then wraps the url,
 * title, description and thumbnail in a SendMessageToWX request and returns the result of sendReq.
 * The thumbnail comes from thumbUrl when that downloads and decodes, and otherwise from the
 * bundled share_default drawable.
 */
package com.gartevio.guoxue.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.gartevio.guoxue.R
import com.gartevio.guoxue.wechat.WeChatApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

object WxShare {

    private const val THUMB_MAX_BYTES = 30 * 1024 // 30 KB
    private const val THUMB_SIDE = 200            // 缩略图边长（正方形）

    suspend fun shareWebpage(
        context: Context,
        scene: Int,                 // SendMessageToWX.Req.WXSceneSession or .WXSceneTimeline
        title: String,
        description: String,
        url: String,
        thumbUrl: String            // 为空或下载失败时用默认图兜底
    ): Boolean {
        val api = WeChatApi.api
        // Returns false without building a thumbnail when WeChat is not ready or the API object is
        // null.
        if (!WeChatApi.isWeChatReady || api == null) return false

        // 1) 准备 ≤30KB 的 JPEG 缩略图
        val thumbData = buildThumb(thumbUrl, context)

        // 2) 组装消息
        val webpage = WXWebpageObject().apply {
            webpageUrl = url
        }
        val msg = WXMediaMessage(webpage).apply {
            this.title = title
            this.description = description
            this.thumbData = thumbData
        }

        val req = SendMessageToWX.Req().apply {
            // The millisecond timestamp gives each request its own transaction string.
            transaction = "webpage_${System.currentTimeMillis()}"
            message = msg
            this.scene = scene
        }

        return api.sendReq(req)
    }

    // 工具：下载缩略图（失败则用项目里的默认资源图），生成 ≤30KB 的 JPEG
    private suspend fun buildThumb(thumbUrl: String, context: Context): ByteArray = withContext(Dispatchers.IO) {

        var bmp: Bitmap? = null

        // 1) 尝试下载网络图片
        if (thumbUrl.isNotBlank() && thumbUrl.startsWith("http")) {
            // A failed connection or read lands in the catch below, and a stream that
            // BitmapFactory cannot decode leaves bmp null; either way the default image is used
            // instead.
            try {
                val url = URL(thumbUrl)
                val conn = (url.openConnection() as HttpURLConnection).apply {
                    connectTimeout = 5000
                    readTimeout = 5000
                    instanceFollowRedirects = true
                }
                conn.inputStream.use { inp ->
                    bmp = BitmapFactory.decodeStream(inp)
                }
            } catch (_: Exception) {
                // 略：网络失败就走下面兜底
            }
        }

        // 2) 兜底 drawable
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(context.resources, R.drawable.share_default)
        }

        // 3) 统一缩放到 200x200（不够会放大，够大会缩小）
        var outSide = THUMB_SIDE
        var scaled = Bitmap.createScaledBitmap(bmp!!, outSide, outSide, true)

        // 4) 尝试逐步降质量，控制到 ≤30KB
        var quality = 90
        var bytes: ByteArray

        // 多轮压缩：降低质量一次
        while (true) {
            // Quality steps through 90, 75, 60, 45 and 30. Once it reaches 30, the side halves and
            // quality resets to 90, so the side goes 200, 100 and 50. At 25 the loop stops and
            // returns the last 50-pixel encoding, even if that is still above 30 KB.
            ByteArrayOutputStream().use { bos ->
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                bytes = bos.toByteArray()
            }
            if (bytes.size <= THUMB_MAX_BYTES) break
            if (quality > 30) {
                quality -= 15
            } else {
                // 质量已经很低还没小于阈值，就缩小边长再来
                outSide /= 2
                if (outSide < 32) break // 防止无限缩小
                // Rescales from the current, already reduced bitmap rather than from the
                // downloaded or default one.
                scaled = Bitmap.createScaledBitmap(scaled, outSide, outSide, true)
                // 继续下一轮（重新按90质量起步）
                quality = 90
            }
        }

        bytes
    }
}
