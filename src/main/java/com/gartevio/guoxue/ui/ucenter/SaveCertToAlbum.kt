/*
 * Saves the certificate only after a successful capture. A nonzero copyResult stops early with a
 * retry toast; otherwise SaveCertBitmapTask runs on Dispatchers.IO. Both paths clear the saving
 * flag before showing the toast.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun saveCertToAlbum(
    copyResult: Int,
    onSavingChange: (Boolean) -> Unit,
    onToast: (String) -> Unit,
    context: Context,
    bitmap: Bitmap,
    certNo: String,
) {
    if (copyResult != 0) {
        onSavingChange(false)
        onToast("截图失败,请重试")
        return
    }
    val ok = withContext(Dispatchers.IO) {
        SaveCertBitmapTask(context, bitmap, certNo).run()
    }
    onSavingChange(false)
    onToast(if (ok) "已保存到相册" else "保存失败,请重试")
}
