package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 笔记与其事件的响应，含大师批注。
 */
data class BaziNoteResponse(
    val note: BaziNoteRow? = null,
    val events: List<BaziNoteEventRow>? = null,
    @SerializedName("master_comment") val masterComment: String = "",
    @SerializedName("master_comment_time") val masterCommentTime: Long = 0,
    @SerializedName("cases_id") val casesId: Int = 0,
)
