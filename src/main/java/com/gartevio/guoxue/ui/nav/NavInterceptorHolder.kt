package com.gartevio.guoxue.ui.nav

/**
 * Holds an optional navigation interceptor.
 */
object NavInterceptorHolder {
    /**
     * One shared slot: setting replaces the previous interceptor, and null or a false result lets
     * navigation through.
     */
    private var interceptor: (() -> Boolean)? = null

    fun setInterceptor(interceptor: (() -> Boolean)?) { NavInterceptorHolder.interceptor = interceptor }

    /** @return true when this navigation was intercepted. */
    fun shouldIntercept(): Boolean = interceptor?.invoke() == true

    fun clearInterceptor() { interceptor = null }
}
