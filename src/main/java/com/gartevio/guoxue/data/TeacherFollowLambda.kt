package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// API call made by SearchRepo.teacherFollow for the given teacher id.
suspend fun SearchRepo.teacherFollow(id: Int): ApiResult<FollowResult> = api.followTeacher(id)
