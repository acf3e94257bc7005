/*
 * Drives the learning repos and the lesson-order helpers against the stub server, with a new phone
 * account signed in before each test so notes, questions and orders start empty. The first test
 * walks the flattened task list and then adds, lists and deletes a note. The others cover a
 * question and its reply, search hot words with the class list, and a coupon carried from preview
 * through order creation to an unfinished payment.
 */
package com.gartevio.guoxue.course

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.ClassListRequest
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.CouponRedeemAction
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.CourseSearchParams
import com.gartevio.guoxue.data.NetworkApiHelper
import com.gartevio.guoxue.data.QaReplyAction
import com.gartevio.guoxue.data.NoteListRequest
import com.gartevio.guoxue.data.OrderRepo
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.data.SearchRepo
import com.gartevio.guoxue.data.hotwords
import com.gartevio.guoxue.ui.learn.findNextTaskId
import com.gartevio.guoxue.ui.learn.flattenTasks
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Lesson order, notes, questions and replies, hot words, the offline class catalogue and a coupon-priced course order that stays unpaid, through the real repos against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearningTest {
    /** A new account per test, logged in by SMS code. */
    @Before
    fun login() {
        val server = TestServer.connect(ApplicationProvider.getApplicationContext<Context>())
        // Math.random is below 1, so the added part runs from 10000000 to 99999998: always eight
        // digits, which makes an eleven-digit number.
        val phone = "137" + (10000000 + (Math.random() * 89999999).toInt())
        TestServer.signInNew(phone)
    }

    @Test
    fun lessonsFollowTheCatalogueAndNotesListBack() = runBlocking {
        val catalog = CourseRepo.catalog(1003).data!!
        val ids = flattenTasks(catalog).map { it.id }
        // The next task after the first in catalogue order must be the second in the flattened
        // list.
        assertEquals(ids[1], findNextTaskId(catalog, ids[0]))
        // The last task has no successor, and the helper reports this as 0.
        assertEquals(0, findNextTaskId(catalog, ids.last()))

        // Content made only of spaces is refused with a message instead of being saved.
        assertEquals("笔记内容不能为空", RecordListRepo.saveNote(null, ids[0], 1003, "  ", 12).msg)
        assertTrue(RecordListRepo.saveNote(null, ids[0], 1003, "阴阳相推而生变化", 12).isSuccess)
        // single() holds because the account is new, so the saved note is the only one for course
        // 1003.
        val note = RecordListRepo.noteList(NoteListRequest(1003, null, null)).data!!.list.single()
        // Content, second mark and task id are compared together as strings in one assertion.
        assertEquals(listOf("阴阳相推而生变化", "12", ids[0].toString()), listOf(note.content, note.at_sec.toString(), note.task_id.toString()))
        assertTrue(note.task_title.isNotBlank())
        assertTrue(RecordListRepo.deleteNote(note.id).isSuccess)
        assertEquals(0, RecordListRepo.noteList(NoteListRequest(1003, null, null)).data!!.total)
    }

    @Test
    fun aQuestionListsBackAndItsReplyShowsUnderIt() = runBlocking {
        // A blank title is refused before anything is asked.
        assertEquals("请填写问题标题", NetworkApiHelper.ask(102, " ", "").msg)
        val asked = NetworkApiHelper.ask(102, "十神如何取用", "正官与七杀的区别").data!!
        assertEquals(listOf("十神如何取用"), NetworkApiHelper.myThreads(1).data!!.list.map { it.title })
        // The reply action is run through safeApiCall so its result arrives as the same wrapped
        // response.
        assertEquals("回复成功", NetworkApiHelper.safeApiCall { QaReplyAction(asked.id, "先看月令")() }.msg)
        assertEquals("先看月令", NetworkApiHelper.latestReply(asked.id).data!!.content)
        assertEquals(listOf(asked.id), NetworkApiHelper.repliedThreads(1).data!!.list.map { it.id })
    }

    @Test
    fun searchedWordsBecomeHotWordsAndOfflineClassesList() = runBlocking {
        // Three searches for the same word, so it must lead the hot-word list that follows.
        repeat(3) { CourseRepo.searchCourse(CourseSearchParams("论语", 1, null)) }
        assertEquals("论语", SearchRepo.hotwords().data!!.list.first())
        val classes = ClassRepo.classes(ClassListRequest(1, 0, "八字")).data!!
        assertEquals(1, classes.total)
        assertTrue(classes.list.single().title.contains("八字"))
    }

    @Test
    fun aCouponLowersThePriceAndTheOrderStaysUnpaid() = runBlocking {
        assertEquals(99.0, OrderRepo.api.previewOrder(1006, null).data!!.pricePay, 0.001)
        assertTrue(CouponRedeemAction("LUNYU80")().isSuccess)
        val preview = OrderRepo.api.previewOrder(1006, null).data!!
        // The coupon takes 20%: 99 × 0.2 = 19.8 off, leaving 99 − 19.8 = 79.2 to pay.
        assertEquals(listOf(19.8, 79.2), listOf(preview.couponAmount, preview.pricePay))
        val created = OrderRepo.api.createOrder(1006, "alipay", preview.couponId).data!!
        assertEquals(79.2, created.price_pay, 0.001)
        val pay = OrderRepo.api.payOrder(created.order_no).data!!
        // Paying only returns a nonblank order string to hand to the payment app; the order is not
        // marked paid here.
        assertFalse(pay.paid)
        assertTrue(pay.order_string.isNotBlank())
        assertEquals("pending", OrderRepo.api.fetchOrderDetail(created.order_no).data!!.pay_status)
    }
}
