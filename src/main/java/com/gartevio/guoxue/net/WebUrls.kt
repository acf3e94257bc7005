/*
 * Holds the app's web addresses, with the base URLs resolved through NetworkConfig on each read.
 * resolveMediaUrl makes rich-text paths absolute on MEDIA_HOST, and legalUrlFor maps a title to a
 * legal or help page.
 */
package com.gartevio.guoxue.net

object WebUrls {
    val BASE_URL get() = NetworkConfig.url("https://www.courses.example/api.php/")

    /**
     * 富文本内相对路径的解析基地址。
     *
     * BASE_URL 是 API Base URL，相对路径按域名根解析时应落到媒体域名。
     * 此域名与 [com.gartevio.guoxue.net.RetrofitClient] 使用的 API 域名一致。
     */
    val MEDIA_HOST get() = NetworkConfig.url("https://www.courses.example")

    /**
     * 法律文档地址。
     */
    const val LEGAL_AGREEMENT = "https://www.courses.example/legal/agreement"
    const val LEGAL_PRIVACY = "https://www.courses.example/legal/privacy"

    /**
     * 统一的富文本相对路径解析：
     * url 为空/纯空白返回 null；
     * 已是绝对地址原样返回；否则拼接 [MEDIA_HOST]。
     */
    fun resolveMediaUrl(url: String?): String? {
        if (url.isNullOrBlank()) return null
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        // Both "/img/a.png" and "img/a.png" become MEDIA_HOST + "/img/a.png", since MEDIA_HOST has
        // no trailing slash.
        return if (url.startsWith("/")) "$MEDIA_HOST$url" else "$MEDIA_HOST/$url"
    }

    /**
     * 按标题选定对应的法律文档页，未识别的标题落到帮助中心。
     */
    fun legalUrlFor(action: String?): String = NetworkConfig.url(when {
        action == null -> "https://www.courses.example/help"
        // Privacy is checked first, so a title containing both keywords maps to the privacy page.
        action.contains("隐私") -> LEGAL_PRIVACY
        action.contains("协议") -> LEGAL_AGREEMENT
        else -> "https://www.courses.example/help"
    })
}
