package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// API call made by SearchRepo.teachers for the given page.
suspend fun SearchRepo.teachers(page: Int?): ApiResult<TeacherPage> = api.getTeacherList(page)
