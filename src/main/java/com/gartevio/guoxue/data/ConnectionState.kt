/*
 * Closed set of connection states, so a when over it is exhaustive; only Disabled and Failed carry
 * a reason string.
 */
package com.gartevio.guoxue.data

sealed interface ConnectionState {
    data object Idle : ConnectionState
    data object NotLoggedIn : ConnectionState
    data object Connecting : ConnectionState
    data object Connected : ConnectionState
    data class Disabled(val reason: String) : ConnectionState
    data class Failed(val reason: String) : ConnectionState
}
