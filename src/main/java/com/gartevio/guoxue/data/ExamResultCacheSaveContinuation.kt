/*
 * Takes MutablePreferences and stores resultId under the key that ExamResultCache.resultKey builds
 * from taskId.
 */
package com.gartevio.guoxue.data

import androidx.datastore.preferences.core.MutablePreferences

class ExamResultCacheSaveContinuation(
    private val taskId: Int,
    private val resultId: Int
) {
    // 按任务 id 记录考试结果 id
    suspend fun invoke(prefs: MutablePreferences) {
        prefs[ExamResultCache.resultKey(taskId)] = resultId
    }
}
