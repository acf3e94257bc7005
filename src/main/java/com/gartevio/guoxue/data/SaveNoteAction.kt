package com.gartevio.guoxue.data

/**
 * Single-responsibility action: save a note.
 *
 * A non-positive second mark and a blank image are sent as null.
 */
suspend fun saveNoteAction(
    id: Int?,
    taskId: Int?,
    planId: Int?,
    content: String,
    atSecond: Int,
    image: String
) = RecordListRepo.api.saveNote(
    id,
    taskId,
    planId,
    content,
    if (atSecond > 0) atSecond else null,
    if (image.isBlank()) null else image
)
