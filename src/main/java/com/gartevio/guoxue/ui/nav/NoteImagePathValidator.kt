package com.gartevio.guoxue.ui.nav

/**
 * Validates note image upload paths of the form /upload/note/<6 digits>/<name>.png.
 */
object NoteImagePathValidator {
    /**
     * Anchored at both ends, and the name allows no slash, so extra path segments never match.
     */
    private val regex: Regex = Regex("^/upload/note/\\d{6}/[A-Za-z0-9_.-]+\\.png$")

    fun isValidNotePath(path: String): Boolean = path.isNotEmpty() && regex.matches(path)
}
