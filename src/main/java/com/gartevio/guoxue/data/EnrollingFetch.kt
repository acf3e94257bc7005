package com.gartevio.guoxue.data

/**
 * Thin wrapper; the result is whatever api.enrolling returns.
 */
suspend fun ClassRepo.enrollingFetch() = api.enrolling()
