package com.gartevio.guoxue.live

import com.gartevio.guoxue.TestServer
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.ReplayRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live room: from the schedule a living room echoes the user's chat message and its shelf book opens the shop product, an ended one replays; from the home row an upcoming one counts down and its count follows a subscription; its state follows the clock (countdown, living, replay) and a subscription sticks. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private val driver by lazy { AppDriver() }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun fromTheScheduleALiveRoomChatsAndAnEndedOneReplays() {
        TestServer.signInNew("13900002301")
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("我的")
            driver.tap("直播课表")
            driver.waitFor("中秋易学讲座")
            driver.tap("周末国学公开课：易经与人生")
            driver.waitFor("聊天区")
            driver.waitFor("和老师说点什么")
            driver.type("", "老师好")
            driver.tap("→")
            driver.waitFor("老师好")
            driver.tap("袋")
            driver.tap("好物 1")
            driver.tap("线装周易本义")
            driver.waitFor("朱熹注 繁体竖排")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.tap("中秋易学讲座")
            driver.waitFor("回放 · VOD")
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h860dp")
    fun fromTheHomeRowAnUpcomingRoomCountsDownAndTakesASubscription() {
        TestServer.signInNew("13900002531")
        driver.launch().use { scenario ->
            driver.tap("同意")
            driver.tap("八字入门公开课")
            driver.waitFor("距 开 播 还 有")
            val count = Regex("已有 (\\d+) 人预约").find(driver.texts().joinToString())!!.groupValues[1].toInt()
            driver.tap("预约 · 开播提醒我")
            driver.waitFor("已预约 · 到时提醒")
            driver.waitFor("已有 ${count + 1} 人预约")
            // Back home, the live row reads the subscription from the server.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            driver.waitUntil { "已预约" in driver.texts() }
        }
    }

    @Test
    fun roomStateFollowsTheClockAndSubscriptionSticks() = runBlocking {
        TestServer.signInNew("13900001502")
        assertTrue(LiveRepo.room(302).data!!.isNotStarted)
        val living = LiveRepo.room(301).data!!
        assertEquals("living", living.live_status)
        assertTrue(living.play_flv.endsWith("lesson.mp4") && living.shelf.getPinnedItem() != null)
        assertFalse(ReplayRepo.replay(301).isSuccess)
        assertTrue(LiveRepo.room(310).data!!.isReplayAvailable)
        assertTrue(ReplayRepo.replay(310).data!!.url.endsWith("lesson.mp4"))
        assertEquals(0, LiveRepo.room(302).data!!.subscribed)
        assertEquals(1, LiveRepo.subscribe(302, true).data!!.subscribed)
        assertEquals(1, LiveRepo.room(302).data!!.subscribed)
    }
}
