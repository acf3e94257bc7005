package com.gartevio.guoxue.data

// 便签列表（按 planId、page 查询）
suspend fun NoteRepo.list(planId: Int?, page: Int?): ApiResponse<NoteList> =
    api.listNotes(planId, page, null)
