/*
 * Chapter entry pairing offset_sec with a title, both with defaults.
 */
package com.gartevio.guoxue.data

data class LiveChapterItem(val offset_sec: Int = 0, val title: String = "")
