/*
 * Fetches course categories through CourseRepo.safeCall and writes them into the held state.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.Category
import com.gartevio.guoxue.data.CourseCategoriesFetch
import com.gartevio.guoxue.data.CourseRepo

/**
 * 加载课程分类，请求成功且有数据时写入分类列表。
 */
internal class CategoryLoader(val categories: MutableState<List<Category>>) {
    suspend fun run() {
        val result = CourseRepo.safeCall(CourseCategoriesFetch(1, null))

        // On failure or a null list the previous categories are kept, while an empty non-null list
        // still replaces them.
        if (result.isSuccess) {
            result.data?.let { list -> categories.value = list }
        }
    }
}
