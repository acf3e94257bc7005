package com.gartevio.guoxue.data

import okhttp3.MultipartBody

/** Uploads one multipart image part through [NoteRepo]'s note API. */
suspend fun uploadImageContinuation(part: MultipartBody.Part) =
    RecordListRepo.api.uploadNoteImage(part)
