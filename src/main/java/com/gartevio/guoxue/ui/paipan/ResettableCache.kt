package com.gartevio.guoxue.ui.paipan

/** A settings cache that drops what it holds in memory when the settings are reset. */
interface ResettableCache {
    fun onAction()
}
