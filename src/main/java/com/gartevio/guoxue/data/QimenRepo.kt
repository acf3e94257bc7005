/*
 * Holds a lazily built OkHttp client, a helper that joins name/value pairs with "&" exactly as
 * given, and the code/message/content Envelope.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonObject
import okhttp3.OkHttpClient

object QimenApi {

    private val okHttp: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    /** 用 "&" 连接各键值对。 */
    fun joinPairs(pairs: List<Pair<String, String>>): String =
        pairs.joinToString("&") { (name, value) -> "$name=$value" }

    /** 服务端返回的 code/message/content 外层结构。 */
    data class Envelope(
        val code: Int,
        val message: String,
        val content: JsonObject?,
        val rawContent: String?,
    ) {
        /**
         * Builds a failure envelope: code 0 and no content, so isOk is false.
         */
        constructor(message: String) : this(0, message, null, null)

        /** code 为 200 且带 content 才算成功。 */
        val isOk: Boolean
            get() = code == 200 && content != null
    }
}
