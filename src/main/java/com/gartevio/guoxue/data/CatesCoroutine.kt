/*
 * Suspends on BookRepo.api.getCates() and returns its result type unchanged.
 */
package com.gartevio.guoxue.data

suspend fun CatesCoroutine() =
    BookRepo.api
        .getCates()
