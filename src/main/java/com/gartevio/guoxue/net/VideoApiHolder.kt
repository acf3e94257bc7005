/*
 * Lazily creates one VideoApi against the courses root, resolved through NetworkConfig at first
 * access.
 */
package com.gartevio.guoxue.net

import app.painter.BaziApiFactory

object VideoApiHolder {
    private val BASE get() = NetworkConfig.url("https://www.courses.example/")
    val api: VideoApi by lazy {
        BaziApiFactory.createJavaService(BASE, VideoApi::class.java)
    }
}
