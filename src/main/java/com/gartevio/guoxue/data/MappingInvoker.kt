package com.gartevio.guoxue.data

import java.net.URLEncoder

/** 将键值对编码为查询参数（GET 查询拼接） */
internal fun MappingInvoker(entry: Map.Entry<String, String>): String =
    "${entry.key}=" + URLEncoder.encode(entry.value, "UTF-8")
