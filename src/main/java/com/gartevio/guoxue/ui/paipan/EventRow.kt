/*
 * Holds one event entry: a year, an optional ganzhi label and its text.
 */
package com.gartevio.guoxue.ui.paipan

data class EventRow(val year: Int, val ganzhi: String?, val text: String)
