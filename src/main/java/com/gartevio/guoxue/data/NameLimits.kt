package com.gartevio.guoxue.data

// 名字长度上限（字符数）。
object NameLimits { const val MAX_NAME_CHARS = 12 }
