/*
 * Suspends on fetchQaByPlan, passing planId and a possibly null page straight through.
 */
package com.gartevio.guoxue.data

suspend fun ListPageCoroutine(planId: Int, page: Int?) =
    NetworkApiHelper.api
        .fetchQaByPlan(planId, page)
