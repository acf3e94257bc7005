package com.gartevio.guoxue.live

import android.app.Application
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.LiveListQuery
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.shop.ShopRepo
import com.gartevio.guoxue.ui.ucenter.formatDay
import com.gartevio.guoxue.ui.ucenter.isEnded
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live schedule's data: class lives and open lives, split into upcoming and past by the clock; a class live opens its lesson. */
@RunWith(RobolectricTestRunner::class)
class LiveScheduleTest {
    private val driver by lazy { AppDriver() }

    @Test
    @Config(application = Application::class)
    fun pastAndUpcomingFollowTheClock() = runBlocking {
        TestServer.connect()
        val up = LiveRepo.fetchLives(LiveListQuery("upcoming", null)).data!!
        val past = LiveRepo.fetchLives(LiveListQuery("past", null)).data!!
        assertTrue(up.map { it.task_id }.containsAll(listOf(301, 302, 5001)) && up.none { it.isEnded() })
        assertTrue(past.map { it.task_id }.containsAll(listOf(310, 5000)) && past.all { it.isEnded() })
        // The living open lecture started ten minutes ago, so it is listed under today.
        assertTrue(formatDay(up.first { it.task_id == 301 }.start_time).endsWith("· 今天"))
    }

    @Test
    fun anUpcomingLiveOfAJoinedCourseCountsDownInItsLesson() {
        TestServer.signInNew("13900002901")
        runBlocking { ShopRepo.joinFree(1005) }
        driver.launch().use {
            driver.tap("同意")
            driver.tap("学习")
            driver.tap("奇门盘式演示")
            driver.waitFor("直播尚未开始")
            // It starts 50 hours after the server.
            driver.waitFor("距开播 2 天")
        }
    }
}
