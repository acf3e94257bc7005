/*
 * Checks an image's size, dimensions and MIME type, and returns a message to show the user, or
 * null when the image is accepted.
 */
package com.gartevio.guoxue.ui.ucenter

object ImageValidator {
    const val MAX_BYTES = 8L * 1024 * 1024
    const val MAX_EDGE = 1024
    private val MIME_OK = setOf(
        "image/jpeg",
        "image/png",
        "image/heic",
        "image/heif",
        "image/webp",
    )

    @JvmStatic
    fun validateImage(width: Int, height: Int, size: Long, mime: String): String? {
        // The first failing check wins, and exactly 8388608 bytes (8 * 1024 * 1024) still passes.
        if (size > MAX_BYTES) return "图片不能超过 8MB"
        if (width <= 0 || height <= 0) return "无法识别的图片，请换一张 JPG / PNG"
        // Matching ignores case, so "IMAGE/PNG" passes.
        if (mime.lowercase() !in MIME_OK) return "仅支持 JPG / PNG 图片"
        return null
    }
}
