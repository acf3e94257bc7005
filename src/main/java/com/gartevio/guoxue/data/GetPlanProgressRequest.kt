/*
 * Fetches progress for the plan with the given id through StudyRepo.api.
 */
package com.gartevio.guoxue.data

suspend fun getPlanProgressRequest(planId: Int) = StudyRepo.api.fetchPlanProgress(planId)
