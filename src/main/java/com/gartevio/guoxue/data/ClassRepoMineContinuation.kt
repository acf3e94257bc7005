/*
 * Suspends on ClassRepo.api.fetchMine() and returns its result untyped as Any?.
 */
package com.gartevio.guoxue.data

class ClassRepoMineContinuation {
    suspend fun invoke(): Any? = ClassRepo.api.fetchMine()
}
