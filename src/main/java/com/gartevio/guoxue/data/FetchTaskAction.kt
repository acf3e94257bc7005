package com.gartevio.guoxue.data

/**
 * Single-responsibility action: fetch one learning task by id.
 */
suspend fun fetchTaskAction(id: Int) =
    StudyRepo.api.fetchTask(id)
