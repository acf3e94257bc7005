/*
 * Agenda entry pairing a seq number with a title, both with defaults.
 */
package com.gartevio.guoxue.data

data class LiveAgendaItem(val seq: Int = 0, val title: String = "")
