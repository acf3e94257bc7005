/*
 * Holds a mutable note list that stays null until it is assigned.
 */
package com.gartevio.guoxue.data

data class DlrRecordNotes(var list: List<DlrRecordNote>? = null)
