package com.gartevio.guoxue.data

/**
 * Thin wrapper; the result is whatever api.getWdkfeList returns.
 */
suspend fun ClassRepo.enrollingFetch() = api.getWdkfeList()
