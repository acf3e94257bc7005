/*
 * Starts the exam for taskId and returns ExamRepo's api result.
 */
package com.gartevio.guoxue.data

suspend fun startExam(
    taskId: Int,
) = ExamRepo.api.start(taskId)
