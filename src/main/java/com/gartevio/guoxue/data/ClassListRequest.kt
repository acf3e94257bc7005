package com.gartevio.guoxue.data

/** Page of the offline class catalogue; cateId 0 and a null keyword filter nothing. */
data class ClassListRequest(val page: Int, val cateId: Int, val keyword: String?)
