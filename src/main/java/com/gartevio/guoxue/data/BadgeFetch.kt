/*
 * Suspend wrapper that returns whatever NotifyRepo.api.getBadge() returns, adding nothing.
 */
package com.gartevio.guoxue.data

suspend fun badgeFetch() = NotifyRepo.api.getBadge()
