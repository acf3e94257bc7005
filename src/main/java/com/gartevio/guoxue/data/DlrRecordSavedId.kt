package com.gartevio.guoxue.data

/** 保存成功后返回的记录 id */
data class DlrRecordSavedId(val id: Int? = null)
