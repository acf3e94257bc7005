package com.gartevio.guoxue.data

/** Get messages */
suspend fun CsRepo.messages(since: Long): BaziResp<CsMessagesData> =
    safeCall { api.fetchMessages(since) }
