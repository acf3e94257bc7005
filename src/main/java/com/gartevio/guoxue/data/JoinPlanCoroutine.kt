package com.gartevio.guoxue.data

/** 加入学习 */
suspend fun join(planId: Int) = com.gartevio.guoxue.data.StudyRepo.api.joinPlan(planId)
