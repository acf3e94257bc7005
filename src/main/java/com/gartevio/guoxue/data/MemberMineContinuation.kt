/*
 * Suspending wrapper that forwards straight to MemberRepo.api.fetchMine and returns its result.
 */
package com.gartevio.guoxue.data

suspend fun MemberMineContinuation() = MemberRepo.api.fetchMine()
