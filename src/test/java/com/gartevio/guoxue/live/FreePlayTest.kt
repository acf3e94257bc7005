package com.gartevio.guoxue.live

import com.gartevio.guoxue.TestServer
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.gartevio.guoxue.AppDriver
import com.gartevio.guoxue.data.DeviceIdentity
import com.gartevio.guoxue.data.OvVideoDetail
import com.gartevio.guoxue.net.VideoApiHolder
import com.gartevio.guoxue.ui.discover.FreePlayLoadCoroutine
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Free videos: through the start a live plays from the free channel (OpenClassScreen) with its recommended courses, keeps its watch progress and takes a like and a favourite; the page's load plays a recorded video, a live one while living and waits before its start. */
@RunWith(RobolectricTestRunner::class)
class FreePlayTest {
    private val driver by lazy { AppDriver() }

    @Test
    @Config(qualifiers = "w411dp-h1500dp")
    fun aFreeLivePlaysFromTheChannelWithItsCoursesAndTakesALikeAndAFavourite() {
        TestServer.signInNew("13900002401")
        driver.launch().use {
            driver.tap("同意")
            driver.tap("免费")
            driver.waitFor("免费公开课")
            // The channel keeps each video's live state, so the living one leads with its 正在直播 line.
            driver.waitFor("正在直播")
            driver.tap("周易入门直播")
            driver.waitFor("推荐课程 / 线下班")
            driver.waitFor("易经入门三十讲")
            // 20 s of play are reported as watch progress; a report of 0 s answers what the server kept.
            driver.idle(25_000)
            val kept = runBlocking { VideoApiHolder.api.reportWatchProgress(501, DeviceIdentity.getVisitorId(), 0, "android") }
            assertEquals(20.0, (kept.data as Map<*, *>)["watch_seconds"])
            driver.tap("点赞")
            driver.waitFor("赞 ")
            driver.tap("收藏")
            driver.waitFor("已收藏")
        }
    }

    private fun load(id: Int, player: ExoPlayer): Pair<OvVideoDetail?, String?> {
        val error = mutableStateOf<String?>(null)
        val detail = mutableStateOf<OvVideoDetail?>(null)
        runBlocking { FreePlayLoadCoroutine(id, error, detail, mutableStateOf(""), player)() }
        return detail.value to error.value
    }

    @Test
    fun recordedAndLiveVideosLoadByTheirState() {
        TestServer.signInNew("13900001601")
        val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()
        val (recorded, noError) = load(601, player)
        assertEquals("大学之道（一）", recorded!!.title)
        assertNull(noError)
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("openvideo.mp4"))
        assertNull(load(501, player).second)
        // The home feed's open lives open here too.
        assertEquals("周末国学公开课：易经与人生", load(301, player).first!!.title)
        assertEquals("直播未开始", load(502, player).second)
        player.release()
        // Lets Compose's main-thread dispatcher run what these state writes queued, before the looper is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
