/*
 * Exercises the exam flow against the stub server through the exam repos. startExam opens a paper
 * and gives its result_id. ExamSubmitCoroutine sends answers keyed by question id, and result
 * reads the marked report. wrongbook lists questions answered wrong. Each test first signs in a
 * fresh random phone, so the mistake book begins empty. The tests cover marking of each question
 * type, unanswered questions, reuse of an open paper and redoing mistakes through
 * ExamRepoRedoLambda.
 */
package com.gartevio.guoxue.exam

import com.gartevio.guoxue.TestServer
import android.app.Application
import com.gartevio.guoxue.data.ExamRepo
import com.gartevio.guoxue.data.ExamRepoRedoLambda
import com.gartevio.guoxue.data.ExamSubmitCoroutine
import com.gartevio.guoxue.data.result
import com.gartevio.guoxue.data.startExam
import com.gartevio.guoxue.data.wrongbook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Taking a paper, its marking and score, and the mistake book with redo, through the real repos against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExamMarkingTest {
    /** Logs in a new account by SMS code, so every test starts with an empty mistake book. */
    @Before
    fun login() {
        // Builds an 11-digit number: 139 followed by a value from 10000000 to 99999998, so reruns
        // rarely reuse an account.
        val phone = "139" + (10000000 + (Math.random() * 89999999).toInt())
        TestServer.signInNew(phone)
    }

    @Test
    fun eachQuestionTypeIsMarkedAndScored() = runBlocking {
        val paper = startExam(10602).data!!
        assertEquals(listOf("single", "multiple", "judge", "essay"), paper.items.map { it.question.type })
        // Each answer takes the form of its question type: a letter for single, a list for
        // multiple, a Boolean for judge and text for essay.
        val sent = ExamRepo.safeCall(ExamSubmitCoroutine(paper.result_id, mapOf(1 to "B", 2 to listOf("A", "B"), 3 to true, 4 to "仁者爱人")))
        // One of four questions wrong gives 75.0; the report marks the multiple-choice question 2
        // as the wrong one.
        assertEquals(75.0, sent.data!!.score, 0.0)
        val report = ExamRepo.result(paper.result_id).data!!
        assertEquals("finish", report.status)
        assertEquals("1", report.pass)
        assertEquals(listOf("right", "wrong", "right", "right"), report.items.map { it.status })
        assertEquals(listOf(2), wrongbook(null).data!!.map { it.question_id })
    }

    @Test
    fun unansweredQuestionsScoreNothingAndGoToTheMistakeBook() = runBlocking {
        val paper = startExam(10203).data!!
        // Starting the same paper again before submitting returns the same open attempt.
        assertEquals(paper.result_id, startExam(10203).data!!.result_id)
        // The empty string for question 6 counts as unanswered. It scores nothing, comes back with
        // a null my_answer and goes to the mistake book.
        ExamRepo.safeCall(ExamSubmitCoroutine(paper.result_id, mapOf(5 to "A", 6 to "")))
        val report = ExamRepo.result(paper.result_id).data!!
        assertEquals(50.0, report.score, 0.0)
        assertEquals("0", report.pass)
        assertNull(report.items[1].my_answer)
        assertEquals(listOf(6), wrongbook(null).data!!.map { it.question_id })
        // Once submitted, starting the paper opens a new attempt with a new result_id.
        assertTrue(startExam(10203).data!!.result_id != paper.result_id)
    }

    @Test
    fun aRedoThatIsRightLeavesTheMistakeBook() = runBlocking {
        val paper = startExam(10602).data!!
        ExamRepo.safeCall(ExamSubmitCoroutine(paper.result_id, mapOf(1 to "A", 2 to listOf("A", "B", "D"), 3 to false, 4 to "")))
        // Question 2 is absent, so A, B and D is right for it. The empty essay 4 counts as wrong.
        assertEquals(listOf(1, 3, 4), wrongbook(null).data!!.map { it.question_id })
        // Invoking the lambda builds a redo paper from the given question ids, with its own
        // result_id.
        val wrongAgain = ExamRepoRedoLambda(listOf(3))().data!!
        ExamRepo.safeCall(ExamSubmitCoroutine(wrongAgain.result_id, mapOf(3 to false)))
        val redo = ExamRepoRedoLambda(listOf(1))().data!!
        ExamRepo.safeCall(ExamSubmitCoroutine(redo.result_id, mapOf(1 to "B")))
        assertEquals("right", ExamRepo.result(redo.result_id).data!!.items.single().status)
        // Only the right redo of 1 removed it. 3 stays after its wrong redo, and 4 was never
        // redone.
        assertEquals(listOf(3, 4), wrongbook(null).data!!.map { it.question_id })
    }
}
