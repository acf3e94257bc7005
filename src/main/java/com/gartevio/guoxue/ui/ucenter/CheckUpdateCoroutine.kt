/*
 * Fetches the published app version and reads this build's version code. It opens the download URL
 * with a view intent only when the remote code is higher and the URL is not blank. Otherwise it
 * shows an up-to-date toast, or the failure message.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.gartevio.guoxue.data.ApiRequestHelper
import com.gartevio.guoxue.data.ApiService
import com.gartevio.guoxue.net.RetrofitClient

/** Compares the published version with this build's; the caller ends its checking state. */
internal suspend fun checkAppUpdate(ctx: Context) {
    val result = ApiRequestHelper.safeApiCall { RetrofitClient.createService(ApiService::class.java).getAppVersion() }
    val remote = result.data
    // 读取本地 versionCode
    val localCode = runCatching {
        // If reading fails, the code falls back to 0, so any positive remote code counts as newer.
        // The long code is narrowed to Int on P and later.
        val pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode
        else @Suppress("DEPRECATION") pi.versionCode.toLong()).toInt()
    }.getOrDefault(0)

    when {
        result.isSuccess && remote != null -> {
            // For example, remote 12 against local 11 with a non-blank URL opens the link. Remote
            // 11, or a blank URL, shows the up-to-date toast instead.
            if (remote.version_code > localCode && !remote.url.isBlank()) {
                Toast.makeText(ctx, "发现新版本 v${remote.version_name}", Toast.LENGTH_SHORT).show()
                // 跳转下载地址
                runCatching {
                    // startActivity throws when no app can handle the URL, and runCatching turns
                    // that into the failure toast.
                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(remote.url)))
                }.onFailure {
                    Toast.makeText(ctx, "无法打开下载地址", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(ctx, "已是最新版本", Toast.LENGTH_SHORT).show()
            }
        }
        else -> Toast.makeText(ctx, result.msg.ifBlank { "检查失败,请稍后再试" }, Toast.LENGTH_SHORT).show()
    }
}
