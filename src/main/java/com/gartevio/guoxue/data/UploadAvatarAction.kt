package com.gartevio.guoxue.data

import okhttp3.MultipartBody

/**
 * Single-responsibility action: upload a new avatar image.
 *
 * The caller builds the multipart `part` and passes it in.
 */
suspend fun uploadAvatarAction(part: MultipartBody.Part) =
    AuthRepo.api.uploadAvatar(part)
