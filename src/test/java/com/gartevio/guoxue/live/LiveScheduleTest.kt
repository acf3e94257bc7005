package com.gartevio.guoxue.live

import android.app.Application
import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.data.LiveListQuery
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.ui.ucenter.formatDay
import com.gartevio.guoxue.ui.ucenter.isEnded
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live schedule's data: class lives and open lives, split into upcoming and past by the clock. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveScheduleTest {
    @Test
    fun pastAndUpcomingFollowTheClock() = runBlocking {
        TestServer.connect()
        val up = LiveRepo.fetchLives(LiveListQuery("upcoming", null)).data!!
        val past = LiveRepo.fetchLives(LiveListQuery("past", null)).data!!
        assertTrue(up.map { it.task_id }.containsAll(listOf(301, 302, 5001)) && up.none { it.isEnded() })
        assertTrue(past.map { it.task_id }.containsAll(listOf(310, 5000)) && past.all { it.isEnded() })
        // The living open lecture started ten minutes ago, so it is listed under today.
        assertTrue(formatDay(up.first { it.task_id == 301 }.start_time).endsWith("· 今天"))
    }
}
