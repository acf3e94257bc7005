/*
 * Turns an image picked by content Uri into JPEG bytes for an avatar, or into an error message. It
 * reads the stream twice, because the first read decodes only the size and type. ImageValidator
 * checks those values and the byte count. The second read decodes the image with power-of-two
 * subsampling, scales it down to at most 1024 px on the longest side and encodes it as JPEG at
 * quality 90. Every path returns a Pair in which exactly one side is non-null.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream

class AvatarImageReader(private val ctx: Context, private val uri: Uri) {
    operator fun invoke(): Pair<ByteArray?, String?> {
        return try {
            // The byte size is -1 when no descriptor can be opened; ImageValidator decides what to
            // do with that.
            val sizeBytes =
                ctx.contentResolver.openAssetFileDescriptor(uri, "r")?.use { afd -> afd.length }
                    ?: -1L
            // inJustDecodeBounds fills outWidth, outHeight and outMimeType without allocating
            // pixels, so the return value of decodeStream is ignored.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            ctx.contentResolver.openInputStream(uri)
                ?.use { isStream ->
                    BitmapFactory.decodeStream(
                        isStream,
                        null,
                        bounds
                    )
                }
            val mime = bounds.outMimeType ?: ""
            val err =
                ImageValidator.validateImage(bounds.outWidth, bounds.outHeight, sizeBytes, mime)
            if (err != null) {
                Pair<ByteArray?, String?>(null, err)
            } else {
                val opts = BitmapFactory.Options().apply {
                    var sample = 1
                    val maxDim = maxOf(bounds.outWidth, bounds.outHeight)
                    // Integer division; e.g. a longest side of 5000 gives 5000 > 2048 with sample
                    // 1, then 2500 > 2048 with sample 2, then stops at 1250 with sample 4.
                    while ((maxDim / sample) > 2048) sample *= 2
                    inSampleSize = sample
                }
                val raw = ctx.contentResolver.openInputStream(uri)
                    ?.use { isStream -> BitmapFactory.decodeStream(isStream, null, opts) }
                if (raw == null) {
                    Pair<ByteArray?, String?>(null, "读取图片失败")
                } else {
                    var bmp = raw
                    val maxSide = maxOf(bmp.width, bmp.height)
                    // After subsampling the longest side can still be up to 2048; e.g. 1250x800
                    // scales by 0.8192 to 1024x655.
                    if (maxSide > 1024) {
                        val scale = 1024f / maxSide
                        // coerceAtLeast(1) keeps a very thin image from getting a zero side, which
                        // createScaledBitmap rejects.
                        val w = (bmp.width * scale).toInt().coerceAtLeast(1)
                        val h = (bmp.height * scale).toInt().coerceAtLeast(1)
                        bmp = Bitmap.createScaledBitmap(bmp, w, h, true)
                    }
                    val baos = ByteArrayOutputStream()
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos)
                    Pair(baos.toByteArray(), null)
                }
            }
        } catch (t: Throwable) {
            // Catches every Throwable, including OutOfMemoryError during decoding, and reports it
            // as a read failure.
            Pair(null, "读取图片失败")
        }
    }
}
