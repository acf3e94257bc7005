package com.gartevio.guoxue.ui.discover

/**
 * Holds the entries of the teacher list.
 *
 * @property entries the list of TeacherEntry items to render
 */
class EntryList(val entries: List<TeacherEntry>)
