package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

// 便签列表（按 planId、page 查询）
suspend fun RecordListRepo.list(planId: Int?, page: Int?): ApiResult<NotePage> =
    api.listNotes(planId, page, null)
