package com.gartevio.guoxue.data

/** 错题本（plan_id 可选） */
suspend fun wrongbook(planId: Int?) = com.gartevio.guoxue.data.ExamRepo.api.wrongbook(planId)
