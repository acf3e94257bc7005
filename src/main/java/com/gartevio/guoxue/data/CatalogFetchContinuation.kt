package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// --- 课程目录树 ---
suspend fun CatalogFetchContinuation(planId: Int): ApiResult<CourseCatalog> =
    CourseRepo.api.catalog(planId)
