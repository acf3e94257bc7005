package com.gartevio.guoxue.data

/** Filters of Note/list; a null value is left out of the query. */
data class NoteListRequest(val planId: Int?, val page: Int?, val pageSize: Int?)
