package com.gartevio.guoxue.classroom

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.homeworks
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.ExamRepoHomeworkSubmitLambda
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.report
import com.gartevio.guoxue.data.CsChatRepository
import com.gartevio.guoxue.data.LoginData
import com.gartevio.guoxue.data.ScheduleAction
import com.gartevio.guoxue.data.rank
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.WebUrls
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The online and the public class: through the start from the Study tab (a tall screen shows its class lists) and a teacher's page, then the rules against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ClassroomTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun myClassOpensWithItsLessonsAndRanking() {
        TestServer.connectAs(true)
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("学习")
            driver.waitFor("易经研修班（春季）")
            driver.tap("易经研修班（春季）")
            driver.waitFor("易经入门三十讲")
            driver.tap("易经开篇直播")
            driver.waitFor("标清") // the ended live's replay plays, with its quality picker
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.tap("排名")
            driver.waitFor("林清和（我）")
        }
    }

    @Test
    fun anEnrollingClassShowsItsPublicPage() {
        TestServer.connectAs(true)
        driver.launch().use {
            driver.tap("同意")
            driver.tap("学习")
            driver.waitFor("八字命理实修营")
            driver.tap("八字命理实修营")
            driver.waitFor("八字命理基础")
            driver.waitFor("1 门课 · 28 名同学")
            driver.waitFor("从排盘到断事的系统训练")
            driver.tap("咨询报名")
            driver.waitFor("咨询：八字命理实修营")
            driver.tap("关闭")
        }
    }

    /** The app enrols by consulting: a teacher's 报名 opens the class's sheet, 立即咨询 the chat about that class. */
    @Test
    fun enrollingInATeachersClassConsultsCustomerServiceAboutIt() {
        TestServer.signInNew("13900002502")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("明师")
            driver.tap("周守一")
            driver.waitFor("八字命理实修营")
            driver.tap("报名")
            driver.tap("立即咨询")
            driver.waitFor("咨询：八字命理实修营")
            driver.type("输入你的问题", "想报名实修营")
            driver.tap("发送")
            driver.waitUntil { runBlocking { CsChatRepository.messages(0).data?.messages.orEmpty().any { it.content == "想报名实修营" } } }
            driver.tap("关闭")
        }
    }

    /** A member learns the class's courses: its lives open as live lessons of their plan, a finished lesson moves the ranking, a handed-in homework waits for review. */
    @Test
    fun aMemberLearnsTheClassAndItsRankingAndHomeworkFollow() = runBlocking {
        TestServer.connectAs(true)
        assertEquals(1, CourseRepo.catalog(1006).data!!.purchased)
        assertEquals(listOf(5000 to 1001, 5001 to 1001), ScheduleAction(201)().data!!.lives.map { it.task_id to it.plan_id })
        fun rows() = runBlocking { ClassRepo.safeCall { rank(201) }.data!!.rows }
        assertEquals(listOf("陈思远", "王若水", "李知白", "赵明远", "林清和"), rows().map { it.nickname })
        StudyRepo.report(10601, "ended", 2L, 2)
        assertEquals(1, StudyRepo.fetchStudyList().data!!.single { it.course_id == 1006 }.progress.finished)
        assertEquals(listOf("陈思远", "王若水", "李知白", "林清和", "赵明远"), rows().map { it.nickname })
        assertEquals(listOf(0, 0, 0, 1, 0), rows().map { it.is_me })
        assertEquals("", ClassRepo.homeworks(201, "").data!!.single().status)
        ExamRepoHomeworkSubmitLambda(10603, mapOf(1 to "学而时习之"))()
        assertEquals("reviewing", ClassRepo.homeworks(201, "").data!!.single().status)
    }

    @Test
    fun anExpiredClassIsClosed() = runBlocking {
        TestServer.connect()
        // 周明远 joined 论语读书会 100 days ago; its 90 days have run out.
        val server = TestServer.server
        val http = OkHttpClient()
        http.newCall(Request.Builder().url(WebUrls.BASE_URL + "Auth/smsSend").post(FormBody.Builder().add("phone", "13800000002").build()).build()).execute().close()
        val form = FormBody.Builder().add("phone", "13800000002").add("code", server.lastSmsCode("13800000002")).build()
        val body = http.newCall(Request.Builder().url(WebUrls.BASE_URL + "Auth/smsLogin").post(form).build()).execute().body!!.string()
        AuthStorage.saveLogin(LoginData(token = JSONObject(body).getJSONObject("data").getString("token")))
        val expired = ClassRepo.safeCall { ScheduleAction(204)() }
        assertEquals(false to "班级已到期,续期请联系客服", expired.isSuccess to expired.msg)
    }
}
