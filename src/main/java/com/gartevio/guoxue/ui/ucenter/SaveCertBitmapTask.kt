/*
 * Writes a certificate bitmap as a lossless PNG into a Pictures subfolder and reports the outcome
 * as a Boolean. run blocks on disk I/O, so callers move it off the main thread. On Android 10 and
 * later it goes through MediaStore. On older versions it writes the file directly and then asks
 * the media scanner to index it.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

internal class SaveCertBitmapTask(
    private val context: Context,
    private val bitmap: Bitmap,
    private val certNo: String,
) {
    fun run(): Boolean {
        // The name depends only on certNo, so saving the same certificate twice reuses the same
        // name, and on the older path FileOutputStream overwrites the earlier file.
        val fileName = "示例学堂证书_$certNo.png"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 分区存储：写入 MediaStore Pictures
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/示例学堂")
                }
                // A null URI from insert means no entry was created, so nothing is written and run
                // reports failure.
                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values,
                ) ?: return false
                context.contentResolver.openOutputStream(uri)?.use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                true
            } else {
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "示例学堂",
                )
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, fileName)
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                // 通知媒体库刷新
                context.sendBroadcast(
                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)),
                )
                true
            }
        } catch (_: Exception) {
            // Any exception from either path, such as an I/O error, becomes false instead of
            // reaching the caller.
            false
        }
    }
}
