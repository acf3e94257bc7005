/*
 * Models a paipan run as idle, busy, done, or failed with a message.
 */
package com.gartevio.guoxue.ui.paipan

sealed interface PaipanStatus { data object Idle : PaipanStatus; data object Busy : PaipanStatus; data object Done : PaipanStatus; data class Fail(val msg: String) : PaipanStatus }
