package com.gartevio.guoxue.data

/** 明师卡片的排版档位（A/B/C…）：去空白、转大写，空值按默认的 B。 */
object TagNormalizer {
    fun normalize(tag: String): String = tag.trim().uppercase().ifEmpty { "B" }
}
