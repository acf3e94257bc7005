/*
 * Checks the mistake book end to end. A fresh account submits paper 10602 through the repos, then
 * the app opens 我的 → 错题本. There it redoes the question by tapping three options and submitting.
 * After the screen confirms removal, the repo must report an empty mistake book.
 */
package com.gartevio.guoxue.exam

import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.ExamSubmitCoroutine
import com.gartevio.guoxue.data.startExam
import com.gartevio.guoxue.data.wrongbook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Through the real start: a paper's wrong answer shows in 我的 → 错题本, and a right redo takes it out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MistakeBookTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun wrongAnswerIsInTheBookAndARightRedoTakesItOut() {
        val server = driver.server
        val phone = "13712340000"
        TestServer.signInNew(phone)
        runBlocking {
            val paper = startExam(10602).data!!
            // The empty book at the end after a single redo relies on this submission leaving just
            // the multiple-choice answer wrong.
            ExamRepo.safeCall(ExamSubmitCoroutine(paper.result_id, mapOf(1 to "B", 2 to listOf("A"), 3 to true, 4 to "爱人")))
        }
        driver.launch().use {
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("错题本")
            driver.waitFor("下列属于“四书”的是")
            driver.tap("开始重做")
            driver.waitFor("第 1 题 · 多选")
            // The three taps together make up the multiple-choice answer that is submitted.
            listOf("《大学》", "《中庸》", "《孟子》").forEach { driver.tap(it) }
            driver.tap("提交答案")
            driver.waitFor("答对了 · 已从错题本移除")
        }
        assertEquals(0, runBlocking { wrongbook(null).data!!.size })
    }
}
