package com.gartevio.guoxue.study

import com.gartevio.guoxue.TestServer
import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.gartevio.guoxue.data.AuthRepo
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.StudyRepo
import com.gartevio.guoxue.data.report
import com.gartevio.guoxue.shop.ShopRepo
import com.gartevio.guoxue.ui.study.StudySortOrder
import com.gartevio.guoxue.ui.study.StudyTabLoadAllCoroutine
import com.gartevio.guoxue.ui.study.sortCourses
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Study tab's four loads (my courses, my classes, lives, enrolling classes) and its course sorting, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudyTabTest {
    @Test
    fun studyTabShowsJoinedCoursesClassesAndOpenClasses() = runBlocking {
        TestServer.connect()
        assertTrue(AuthRepo.login("13800000001", "guoxue123", "android").isSuccess)
        assertTrue(ShopRepo.joinFree(1005).isSuccess)
        assertTrue(ShopRepo.joinFree(1003).isSuccess)
        StudyRepo.report(10301, "ended", 2L, 2)
        StudyRepo.report(10302, "ended", 0L, 0)

        val courses = mutableStateOf<List<MyCourseItem>?>(null)
        val loaded = mutableStateOf(false)
        val classes = mutableStateOf<List<ClassroomItem>?>(null)
        val lives = mutableStateOf<List<LiveScheduleItem>?>(null)
        val enrolling = mutableStateOf<List<EnrollingClassroom>?>(null)
        val loader = StudyTabLoadAllCoroutine(courses, loaded, classes, lives, enrolling)
        coroutineScope { with(loader) { load() } }

        assertTrue(loaded.value)
        // Of the joined courses (class 201's 1001 and 1006 are listed too), the one with both lessons finished (its live
        // still to come) sorts before the new one by progress, after it ascending.
        val joined = courses.value!!.filter { it.plan.id == 1003 || it.plan.id == 1005 }
        assertEquals(listOf(1003, 1005), sortCourses(joined, StudySortOrder.ProgressDesc).map { it.plan.id })
        assertEquals(listOf(1005, 1003), sortCourses(joined, StudySortOrder.ProgressAsc).map { it.plan.id })
        assertEquals(listOf(201), classes.value!!.map { it.classroom_id })
        // Open classes: not started, seats left, not joined; sort ascending, then later start first.
        assertEquals(listOf(202, 204, 203), enrolling.value!!.map { it.id })
        // 近期直播: the lives of the joined courses only.
        assertEquals(setOf(1003, 1005), lives.value!!.map { it.plan_id }.toSet())
        // The state writes above woke Compose's snapshot manager on the main looper: let it run before the
        // next test resets the looper, or the shared UI dispatcher would wait for a dropped message.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
