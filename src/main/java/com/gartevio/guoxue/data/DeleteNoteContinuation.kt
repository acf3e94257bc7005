/*
 * Deletes a note by id through the record list API.
 */
package com.gartevio.guoxue.data

internal suspend fun delete(id: Int): Any? =
    RecordListRepo.api.deleteNote(id)
