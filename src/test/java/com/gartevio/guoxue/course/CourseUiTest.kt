package com.gartevio.guoxue.course

import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.LoginData
import com.gartevio.guoxue.data.NoteListRequest
import com.gartevio.guoxue.data.RecordListRepo
import com.gartevio.guoxue.data.StudyRepo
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

/** The course catalogue, course search and a lesson with a note, through the real start from the home page's course entry. */
@RunWith(RobolectricTestRunner::class)
class CourseUiTest {
    private val driver by lazy { AppDriver() }

    @Test
    fun catalogueListsCoursesAndSearchFindsByWord() {
        driver.launch().use {
            driver.tap("同意")
            driver.tap("课程")
            driver.waitFor("课程体系")
            driver.waitFor("风水堪舆概论")
            driver.tap("搜索课程、老师")
            driver.type("", "论语")
            driver.tap("搜索")
            driver.waitFor("论语选读")
            driver.tap("论语选读")
            driver.waitFor("收藏")
        }
    }

    /** Logs a new account in by SMS code before the app starts. */
    private fun login() {
        val server = driver.server
        val phone = "136" + (10000000 + (Math.random() * 89999999).toInt())
        val http = OkHttpClient()
        http.newCall(Request.Builder().url(WebUrls.BASE_URL + "Auth/smsSend").post(FormBody.Builder().add("phone", phone).build()).build()).execute().close()
        val form = FormBody.Builder().add("phone", phone).add("code", server.lastSmsCode(phone)).build()
        val body = http.newCall(Request.Builder().url(WebUrls.BASE_URL + "Auth/smsLogin").post(form).build()).execute().body!!.string()
        AuthStorage.saveLogin(LoginData(token = JSONObject(body).getJSONObject("data").getString("token")))
    }

    @Test
    @Config(qualifiers = "w400dp-h860dp")
    fun aLessonOpensFromItsCourseAndTakesANote() {
        login()
        driver.launch().use {
            driver.tap("同意")
            driver.tap("课程")
            driver.waitFor("风水堪舆概论")
            driver.tap("风水堪舆概论")
            driver.waitFor("目录")
            driver.tap("目录")
            driver.waitFor("龙穴砂水")
            driver.tap("龙穴砂水")
            driver.waitFor("第 1 课")
            assertEquals(10301, runBlocking { StudyRepo.progress(1003).data!!.lastTaskId })
            driver.tap("笔记")
            driver.type("", "龙脉起伏")
            driver.tap("保存")
            driver.waitUntil(10_000) { runBlocking { RecordListRepo.noteList(NoteListRequest(1003, null, null)).data?.total ?: 0 } > 0 }
            driver.waitFor(" ↗")
        }
    }
}
