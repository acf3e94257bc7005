/*
 * Suspends while SafeRequest.api.fetchMyCerts loads the list; it takes no arguments.
 */
package com.gartevio.guoxue.data

suspend fun certMineFetch() = SafeRequest.api.fetchMyCerts()
