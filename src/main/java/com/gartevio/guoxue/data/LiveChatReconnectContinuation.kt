/*
 * Suspending extension that reconnects a LiveChatClient by calling doReconnect.
 */
package com.gartevio.guoxue.data

suspend fun LiveChatClient.reconnect() {
    doReconnect()
}
