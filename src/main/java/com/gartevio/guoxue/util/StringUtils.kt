package com.gartevio.guoxue.util

object StringUtils {
    private val PHONE = Regex("1\\d{10}")

    /** Mainland mobile number: 11 digits starting with 1. */
    fun isPhone(s: String): Boolean = PHONE.matches(s.trim())
}
