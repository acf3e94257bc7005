/*
 * Suspending top-level shortcut that returns whatever MemberRepo.api.fetchPlans() returns.
 */
package com.gartevio.guoxue.data

suspend fun fetchMemberPlans() = MemberRepo.api.fetchPlans()
