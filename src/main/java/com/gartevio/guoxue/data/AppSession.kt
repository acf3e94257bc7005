package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.AuthStorage
import java.util.UUID

/** The session values the AI host reads from its request headers. */
object AppSession {
    private val device: String by lazy { UUID.randomUUID().toString() }

    /** An id for this installation's run of the app. */
    fun deviceId(): String = device

    /** The signed-in session ("" when signed out). */
    fun sessionId(): String = AuthStorage.getToken()

    /** No paid AI session exists in this build. */
    fun paySessionId(): String? = null
}
