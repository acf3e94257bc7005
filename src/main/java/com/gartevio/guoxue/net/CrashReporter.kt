package com.gartevio.guoxue.net

import android.content.Context
import java.io.File

/**
 * 全局崩溃采集：把未捕获异常的堆栈写入 files/crash.log（以 "[crash]" 开头），再交给原来的默认处理器。
 */
class CrashReporter(
    private val previous: Thread.UncaughtExceptionHandler?,
    private val context: Context,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        runCatching {
            File(context.filesDir, "crash.log")
                .appendText("[crash] ${System.currentTimeMillis()} ${thread.name}\n${throwable.stackTraceToString()}\n")
        }
        previous?.uncaughtException(thread, throwable)
    }
}
