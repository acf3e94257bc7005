/*
 * Calls the repositories directly inside runBlocking, with no activity launched, and checks their
 * parsed results against the stub server's seeded catalogue. Each test first sets the stored
 * session through connectAs, so guest calls and logged-in calls such as joining or progress
 * reports both go to the one shared server.
 */
package com.gartevio.guoxue.course

import com.gartevio.guoxue.TestServer
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.CourseSearchParams
import com.gartevio.guoxue.data.LoginData
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.report
import com.gartevio.guoxue.net.AuthStorage
import com.gartevio.guoxue.net.NetworkConfig
import com.gartevio.guoxue.net.WebUrls
import com.gartevio.guoxue.shop.ShopRepo
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer

/** Catalogue, search, course detail with a free join, and study progress, through the real repos against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseStudyTest {
    @Test
    fun catalogueFiltersByCategoryAndSearchByWords() = runBlocking {
        // A guest session is enough to read categories, lists and search results.
        TestServer.connectAs(loggedIn = false)
        assertEquals("易经", CourseRepo.categories().data!!.first().name)
        assertEquals(listOf(103), CourseRepo.fetchCourse(3, "new", 1).data!!.list.map { it.id })
        // A query of two words must return exactly course 102.
        assertEquals(listOf(102), CourseRepo.searchCourse(CourseSearchParams("八字 十神", 1, null)).data!!.list.map { it.id })
        val none = CourseRepo.searchCourse(CourseSearchParams("紫微", 1, null))
        // A query that matches nothing still succeeds, with an empty list and a total of 0, rather
        // than failing.
        assertTrue(none.isSuccess && none.data!!.list.isEmpty() && none.data!!.total == 0)
    }

    @Test
    fun freeCourseJoinsOnceAndUnlocksItsCatalogue() = runBlocking {
        TestServer.connectAs(loggedIn = true)
        // The join and catalogue calls below take the plan id, 1005, not the course id 105.
        val c = CourseRepo.detail(105).data!!
        assertEquals(1005, c.planId)
        assertEquals(0, CourseRepo.catalog(c.planId).data!!.purchased)
        assertEquals("加入成功", ShopRepo.joinFree(c.planId).msg)
        // The second join is answered with 已在学习中 rather than a new join, and the study list below
        // still holds one entry for plan 1005.
        assertEquals("已在学习中", ShopRepo.joinFree(c.planId).msg)
        assertEquals(1, StudyRepo.fetchStudyList().data!!.count { it.plan.id == 1005 })
        assertEquals(1, CourseRepo.catalog(c.planId).data!!.purchased)
        // Course 101's plan cannot be joined for free, so the call fails.
        assertFalse(ShopRepo.joinFree(CourseRepo.detail(101).data!!.planId).isSuccess)
    }

    @Test
    fun playUrlServesTheLessonVideoAndReportedProgressIsShown() = runBlocking {
        TestServer.connectAs(loggedIn = true)
        assertEquals("video", StudyRepo.taskDetail(10301).data!!.type)
        val url = StudyRepo.fetchPlayUrl(10301, "hd").data!!
        assertEquals("mp4", url.url_type)
        // Fetches the returned URL directly; in an MP4 file, bytes 4 to 7 hold the box type ftyp.
        val bytes = OkHttpClient().newCall(Request.Builder().url(url.url).build()).execute().body!!.bytes()
        assertEquals("ftyp", String(bytes, 4, 4))
        StudyRepo.report(10301, "heartbeat", 2L, 15)
        // With 3 lessons and 1 finished, the percent is 33, and lastTaskId is the lesson just
        // reported.
        val p = StudyRepo.progress(1003).data!!
        // Two lessons and the course's live lesson.
        assertEquals(listOf(3, 1, 33, 10301), listOf(p.total, p.finished, p.percent, p.lastTaskId))
    }
}
