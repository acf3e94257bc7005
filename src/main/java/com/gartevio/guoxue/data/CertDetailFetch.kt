/*
 * Suspends while SafeRequest.api.fetchCertDetail loads the record for one id.
 */
package com.gartevio.guoxue.data

suspend fun certDetailFetch(id: Int) = SafeRequest.api.fetchCertDetail(id)
