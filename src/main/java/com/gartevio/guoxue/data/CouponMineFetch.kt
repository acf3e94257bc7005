/*
 * Suspend call that takes no arguments and returns SafeApiCall.api.getMine() unchanged.
 */
package com.gartevio.guoxue.data

suspend fun couponMineFetch() = SafeApiCall.api.getMine()
