/*
 * Suspends while SafeApiCaller.api.remove runs for the given course set id.
 */
package com.gartevio.guoxue.data

suspend fun favRepoRemove(courseSetId: Int) = SafeApiCaller.api.remove(courseSetId)
