package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.VideoApiHolder

// 视频中心：根板块栏目
suspend fun openVideoColumnsFetch(rootId: Int) = VideoApiHolder.api.fetchColumns(rootId)
